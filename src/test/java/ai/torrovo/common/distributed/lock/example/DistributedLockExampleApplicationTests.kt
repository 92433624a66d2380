/*
 * Boots the application against an in-memory MongoDB and checks the lock through the /hello/{name}
 * endpoint, which should answer "Hello name!". The tests write documents straight into the locks
 * collection to act as another owner. They then read those documents back to see whether the
 * aspect removed, kept or replaced them.
 */
package ai.torrovo.common.distributed.lock.example

import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend
import org.bson.Document
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.data.mongodb.core.MongoTemplate
import org.springframework.test.context.DynamicPropertyRegistry
import org.springframework.test.context.DynamicPropertySource
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.get
import java.time.Instant

@SpringBootTest
@AutoConfigureMockMvc
abstract class InMemoryMongoTest {
    @Autowired
    lateinit var mockMvc: MockMvc

    fun assertHello(name: String) = mockMvc.get("/hello/$name").andExpect { content { string("Hello $name!") } }

    companion object {
        @JvmStatic
        @DynamicPropertySource
        fun mongo(registry: DynamicPropertyRegistry) {
            // The server takes its port when it binds, and that port is passed to Spring Boot's
            // Mongo connection as spring.data.mongodb.port.
            val port = MongoServer(MemoryBackend()).bind().port
            registry.add("spring.data.mongodb.port") { port }
        }
    }
}

class DistributedLockExampleApplicationTests(@Autowired val mongo: MongoTemplate) : InMemoryMongoTest() {
    private fun hold(name: String, expiresAt: Instant) =
        mongo.save(Document(mapOf("_id" to name, "owner" to "other", "expiresAt" to expiresAt)), "locks")

    private fun lockOf(name: String) = mongo.findById(name, Document::class.java, "locks")

    @Test
    fun `answers and leaves no lock behind`() {
        assertHello("alice")
        assertNull(lockOf("alice"))
    }

    @Test
    fun `refuses a name held by another owner while other names answer`() {
        // The lease ends in 60 seconds, so the upsert's filter misses and its insert collides. The
        // thrown message names the key in quotes.
        hold("carol", Instant.now().plusSeconds(60))
        val e = assertThrows<Exception> { mockMvc.get("/hello/carol") }
        assertEquals(true, e.message?.contains("'carol'"))
        assertEquals("other", lockOf("carol")?.get("owner"))
        assertHello("dave")
    }

    @Test
    fun `takes over a lapsed lease`() {
        // The lease ended a second ago, so the upsert's filter matches the document and takes it
        // over.
        hold("erin", Instant.now().minusSeconds(1))
        assertHello("erin")
    }
}
