/*
 * Enables the Mongo-backed distributed lock support and registers the hello service implementation
 * whose method carries the lock annotation.
 */
package ai.torrovo.commons.distributed.lock.example.configuration

import ai.torrovo.commons.distributed.lock.example.service.HelloService
import ai.torrovo.commons.distributed.lock.example.service.LockedHelloService
import ai.torrovo.common.distributed.lock.mongo.configuration.EnableMongoDistributedLock
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
@EnableMongoDistributedLock
class ApplicationConfiguration {
    /**
     * Declared by hand because LockedHelloService carries no stereotype annotation of its own.
     */
    @Bean
    fun helloService(): HelloService = LockedHelloService()
}
