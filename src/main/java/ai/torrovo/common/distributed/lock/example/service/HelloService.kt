/*
 * Declares the greeting method that the controller calls and LockedHelloService implements.
 */
package ai.torrovo.common.distributed.lock.example.service

import org.springframework.stereotype.Service

@Service
interface HelloService {
    fun sayHello(name: String): String
}
