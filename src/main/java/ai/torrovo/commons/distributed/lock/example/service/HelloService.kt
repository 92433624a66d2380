/*
 * Declares the greeting contract that the controller depends on and the locked implementation
 * fulfils.
 */
package ai.torrovo.commons.distributed.lock.example.service

import org.springframework.stereotype.Service

@Service
interface HelloService {
    fun sayHello(name: String): String
}
