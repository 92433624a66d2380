/*
 * Builds a greeting for the given name under a Mongo-backed distributed lock.
 */
package ai.torrovo.commons.distributed.lock.example.service

import ai.torrovo.common.distributed.lock.mongo.alias.MongoLocked

class LockedHelloService: HelloService {

    /**
     * The SpEL expression takes the name argument as the lock key, so /hello/bob locks on "bob".
     */
    @MongoLocked(expression = "#name")
    override fun sayHello(name: String): String {
        return "Hello $name!"
    }
}
