/*
 * Serves GET /hello/{name} by passing the path segment to the injected HelloService.
 */
package ai.torrovo.common.distributed.lock.example.controller

import ai.torrovo.common.distributed.lock.example.service.HelloService
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.RestController

@RestController
class SimpleController(val helloService: HelloService) {
    /**
     * Because this is a RestController, the returned String is written as the response body, not
     * resolved as a view name.
     */
    @GetMapping("/hello/{name}")
    fun sayHello(@PathVariable("name") name: String) = helloService.sayHello(name)
}
