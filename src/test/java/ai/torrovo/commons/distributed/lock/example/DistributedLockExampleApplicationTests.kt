/*
 * Checks a single greeting, using the shared in-memory Mongo setup from the other test package.
 */
package ai.torrovo.commons.distributed.lock.example

import ai.torrovo.common.distributed.lock.example.InMemoryMongoTest
import org.junit.jupiter.api.Test

class DistributedLockExampleApplicationTests : InMemoryMongoTest() {
    @Test
    fun `answers hello`() {
        assertHello("alice")
    }
}
