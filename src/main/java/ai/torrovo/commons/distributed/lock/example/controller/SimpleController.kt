/*
 * Exposes GET /hello/{name}, passing the path segment to the injected HelloService and returning
 * its greeting as the response body.
 */
package ai.torrovo.commons.distributed.lock.example.controller

import ai.torrovo.commons.distributed.lock.example.service.HelloService
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.RestController

@RestController
class SimpleController(val helloService: HelloService) {

    @GetMapping("/hello/{name}")
    fun sayHello(@PathVariable("name") name: String): String {
        // Calls through the Spring-managed bean, so the lock annotation on its implementation can
        // take effect.
        return helloService.sayHello(name)
    }
}
