/*
 * Returns "Hello <name>!", with MongoLocked on the method and an expression naming its name
 * parameter.
 */
package ai.torrovo.common.distributed.lock.example.service

import ai.torrovo.common.distributed.lock.mongo.alias.MongoLocked

class LockedHelloService : HelloService {
    @MongoLocked(expression = "#name")
    override fun sayHello(name: String): String {
        return "Hello $name!"
    }
}
