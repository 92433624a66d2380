/*
 * Starts the Spring Boot application, with component scanning and auto-configuration rooted at
 * this package.
 */
package ai.torrovo.common.distributed.lock.example

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication

@SpringBootApplication
class DistributedLockExampleApplication

fun main(args: Array<String>) {
    runApplication<DistributedLockExampleApplication>(*args)
}
