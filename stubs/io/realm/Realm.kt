// Stand-in for the Realm database (its native library and Gradle-only bytecode transformer can't
// run on a desktop JVM): an in-memory store per Realm file, holding the model objects themselves.
// Objects are kept as given (managed objects are the stored instances), upserted by their
// @PrimaryKey field, and queried through RealmQuery by reflection on their fields. A store lives
// as long as its file (created on first open) exists: deleting the file empties it.
package io.realm

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.realm.annotations.PrimaryKey
import java.io.Closeable
import java.io.File

class Realm private constructor(val configuration: RealmConfiguration) : Closeable {
    internal val tables: MutableMap<Class<*>, MutableList<Any>> = stores.getOrPut(configuration.path) { HashMap() }
    private var backup: Map<Class<*>, List<Any>>? = null

    fun interface Transaction {
        fun execute(realm: Realm)

        fun interface OnSuccess { fun onSuccess() }
        fun interface OnError { fun onError(error: Throwable) }
    }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> = synchronized(LOCK) {
        @Suppress("UNCHECKED_CAST")
        RealmQuery(this, (tables[clazz] ?: emptyList<Any>()).toList() as List<E>)
    }

    fun beginTransaction() {
        synchronized(LOCK) { backup = tables.mapValues { it.value.toList() } }
    }

    fun commitTransaction() { backup = null }

    fun cancelTransaction() = synchronized(LOCK) {
        backup?.let { saved -> tables.clear(); saved.forEach { (k, v) -> tables[k] = v.toMutableList() } }
        backup = null
    }

    fun executeTransaction(transaction: Transaction) = synchronized(LOCK) {
        beginTransaction()
        try {
            transaction.execute(this)
            commitTransaction()
        } catch (e: Throwable) {
            cancelTransaction()
            throw e
        }
    }

    fun executeTransactionAsync(transaction: Transaction, onError: Transaction.OnError?): RealmAsyncTask =
        executeTransactionAsync(transaction, null, onError)

    /** Runs the transaction at once; the callbacks come later on this thread's looper, as Realm's do. */
    fun executeTransactionAsync(transaction: Transaction, onSuccess: Transaction.OnSuccess?,
                                onError: Transaction.OnError?): RealmAsyncTask {
        val task = RealmAsyncTask()
        val error = try { executeTransaction(transaction); null } catch (e: Throwable) { e }
        val deliver = Runnable {
            if (!task.isCancelled) if (error == null) onSuccess?.onSuccess() else onError?.onError(error)
        }
        Looper.myLooper()?.let { Handler(it).post(deliver) } ?: deliver.run()
        return task
    }

    fun insert(obj: RealmModel) { insertOrUpdate(obj, false) }
    fun insertOrUpdate(obj: RealmModel) { insertOrUpdate(obj, true) }
    fun insertOrUpdate(objects: Collection<RealmModel>) = objects.forEach { insertOrUpdate(it, true) }

    private fun insertOrUpdate(obj: RealmModel, update: Boolean): Unit = synchronized(LOCK) {
        val table = tables.getOrPut(obj.javaClass) { ArrayList() }
        val key = primaryKeyOf(obj)
        if (key != null) {
            val index = table.indexOfFirst { it !== obj && primaryKeyOf(it)?.get(it) == key.get(obj) }
            if (index >= 0) {
                if (!update) throw IllegalArgumentException("Primary key value already exists: ${key.get(obj)}")
                table.removeAt(index)
            }
        }
        if (table.none { it === obj }) table.add(obj)
        if (obj is RealmObject) obj.realm = this
        // linked objects and list elements are stored too, as Realm copies them with their owner
        for (field in fieldsOf(obj.javaClass)) {
            when (val value = field.get(obj)) {
                is RealmObject -> if (!value.isManaged()) insertOrUpdate(value, update)
                is RealmList<*> -> value.forEach { if (it is RealmObject && !it.isManaged()) insertOrUpdate(it, update) }
            }
        }
    }

    internal fun remove(obj: Any) = synchronized(LOCK) {
        tables[obj.javaClass]?.removeAll { it === obj }
    }

    fun deleteAll() = synchronized(LOCK) { tables.clear() }

    fun refresh() {}

    override fun close() {}

    companion object {
        internal val LOCK = Any()
        private val stores = HashMap<String, MutableMap<Class<*>, MutableList<Any>>>()
        internal var filesDir: File? = null

        @JvmStatic
        fun init(context: Context) { filesDir = context.filesDir }

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm = synchronized(LOCK) {
            val file = File(configuration.path)
            if (!file.exists()) {
                stores.remove(configuration.path)
                file.parentFile?.mkdirs()
                file.createNewFile()
            }
            Realm(configuration)
        }

        internal fun primaryKeyOf(obj: Any): java.lang.reflect.Field? =
            fieldsOf(obj.javaClass).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

        internal fun fieldsOf(clazz: Class<*>): List<java.lang.reflect.Field> =
            generateSequence(clazz) { it.superclass }.takeWhile { it != RealmObject::class.java && it != Any::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .onEach { it.isAccessible = true }.toList()
    }
}
