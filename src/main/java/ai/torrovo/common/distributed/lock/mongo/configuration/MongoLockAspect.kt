/*
 * Serializes calls to methods marked with MongoLocked across processes by claiming a lease
 * document before the method runs and deleting it afterwards. The around advice turns the
 * annotation's expression into a key and claims the key's document with a fresh token. It then
 * proceeds. A live lease held by another caller makes the call fail at once, with no waiting.
 */
package ai.torrovo.common.distributed.lock.mongo.configuration

import ai.torrovo.common.distributed.lock.mongo.alias.MongoLocked
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.reflect.MethodSignature
import org.springframework.context.expression.MethodBasedEvaluationContext
import org.springframework.core.DefaultParameterNameDiscoverer
import org.springframework.dao.DuplicateKeyException
import org.springframework.data.mongodb.core.MongoTemplate
import org.springframework.data.mongodb.core.query.Criteria.where
import org.springframework.data.mongodb.core.query.Query
import org.springframework.data.mongodb.core.query.Update
import org.springframework.expression.spel.standard.SpelExpressionParser
import java.time.Instant
import java.util.UUID

/**
 * Lease length in seconds: a holder that never releases its key blocks it for at most this long.
 */
const val LEASE_SECONDS = 30L

/**
 * Keeps one document per lock key in the "locks" collection, with its owner's token and the end of its lease.
 */
@Aspect
class MongoLockAspect(val mongoTemplate: MongoTemplate) {
    @Around("@annotation(mongoLocked)")
    fun lock(joinPoint: ProceedingJoinPoint, mongoLocked: MongoLocked): Any? {
        val method = (joinPoint.signature as MethodSignature).method
        val context = MethodBasedEvaluationContext(null, method, joinPoint.args, DefaultParameterNameDiscoverer())
        // For example, expression "#name" on a call with name = "carol" gives key "carol"; a null
        // result becomes the string "null".
        val key = SpelExpressionParser().parseExpression(mongoLocked.expression).getValue(context).toString()
        // Each call gets its own token, so the release in finally deletes only this call's claim
        // and not one that another caller took over after the lease lapsed.
        val token = UUID.randomUUID().toString()
        val now = Instant.now()
        try {
            // Matches a lapsed lease only; where the key is held, the upsert's insert hits the unique _id.
            mongoTemplate.upsert(
                Query(where("_id").`is`(key).and("expiresAt").lt(now)),
                Update().set("owner", token).set("expiresAt", now.plusSeconds(LEASE_SECONDS)),
                "locks"
            )
        } catch (e: DuplicateKeyException) {
            throw IllegalStateException("Lock '$key' is held by another owner", e)
        }
        try {
            return joinPoint.proceed()
        } finally {
            mongoTemplate.remove(Query(where("_id").`is`(key).and("owner").`is`(token)), "locks")
        }
    }
}
