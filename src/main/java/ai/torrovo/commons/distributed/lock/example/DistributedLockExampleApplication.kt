/*
 * Boots the Spring application, with component scanning and auto-configuration starting from this
 * package and command-line arguments passed on to Spring.
 */
package ai.torrovo.commons.distributed.lock.example

import org.springframework.boot.SpringApplication
import org.springframework.boot.autoconfigure.SpringBootApplication

@SpringBootApplication
class DistributedLockExampleApplication

fun main(args: Array<String>) {
    SpringApplication.run(DistributedLockExampleApplication::class.java, *args)
}
