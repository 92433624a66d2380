/*
 * Supplies the HelloService bean as a LockedHelloService, so the controller is given that class,
 * and puts EnableMongoDistributedLock on the configuration.
 */
package ai.torrovo.common.distributed.lock.example.configuration

import ai.torrovo.common.distributed.lock.example.service.HelloService
import ai.torrovo.common.distributed.lock.example.service.LockedHelloService
import ai.torrovo.common.distributed.lock.mongo.configuration.EnableMongoDistributedLock
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
@EnableMongoDistributedLock
class ApplicationConfiguration {
    /**
     * LockedHelloService has no component annotation, so this bean method is what places it in the
     * context.
     */
    @Bean
    fun helloService(): HelloService {
        return LockedHelloService()
    }
}
