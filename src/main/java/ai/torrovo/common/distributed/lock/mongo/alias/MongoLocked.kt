package ai.torrovo.common.distributed.lock.mongo.alias

/**
 * Runs the method under a MongoDB lock whose key is the SpEL expression's value,
 * evaluated against the method's arguments by parameter name.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MongoLocked(val expression: String)
