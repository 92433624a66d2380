package ai.torrovo.common.distributed.lock.mongo.configuration

import org.springframework.context.annotation.Import

/**
 * Turns on the locking of methods annotated with MongoLocked.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@Import(MongoLockAspect::class)
annotation class EnableMongoDistributedLock
