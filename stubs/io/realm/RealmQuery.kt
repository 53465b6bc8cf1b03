// Stand-in for the Realm database (see Realm.kt): a query over a snapshot of one table. Conditions
// are joined by AND, or() starts an alternative (AND binds tighter), not() negates the next
// condition, and a field may be a link path such as "series.name".
package io.realm

import java.util.Date

class RealmQuery<E> internal constructor(private val realm: Realm, private val items: List<E>) {
    private class Group { val terms = mutableListOf(mutableListOf<(Any) -> Boolean>()) }

    private val groups = ArrayDeque<Group>().apply { addLast(Group()) }
    private var negateNext = false
    private var sorter: Comparator<E>? = null

    private fun add(test: (Any) -> Boolean): RealmQuery<E> {
        val negate = negateNext
        negateNext = false
        groups.last().terms.last().add(if (negate) { o -> !test(o) } else test)
        return this
    }

    private fun field(path: String, test: (Any?) -> Boolean) = add { test(valueOf(it, path)) }

    fun beginGroup(): RealmQuery<E> { groups.addLast(Group()); return this }

    fun endGroup(): RealmQuery<E> {
        val group = groups.removeLast()
        return add { o -> matches(group, o) }
    }

    fun or(): RealmQuery<E> { groups.last().terms.add(mutableListOf()); return this }
    fun not(): RealmQuery<E> { negateNext = !negateNext; return this }

    fun equalTo(field: String, value: Any?): RealmQuery<E> = field(field) { same(it, value) }
    fun `in`(field: String, values: Array<out Any?>): RealmQuery<E> = field(field) { v -> values.any { same(v, it) } }
    fun isNull(field: String): RealmQuery<E> = field(field) { it == null }
    fun contains(field: String, value: String): RealmQuery<E> = field(field) { it is String && it.contains(value) }
    fun lessThan(field: String, value: Any): RealmQuery<E> = field(field) { it != null && compare(it, value) < 0 }

    fun sort(field: String): RealmQuery<E> = sort(arrayOf(field), arrayOf(Sort.ASCENDING))
    fun sort(field: String, order: Sort): RealmQuery<E> = sort(arrayOf(field), arrayOf(order))
    fun sort(fields: Array<String>, orders: Array<Sort>): RealmQuery<E> {
        val next = fields.indices.map { i ->
            val c = Comparator<E> { a, b -> compareNullable(valueOf(a as Any, fields[i]), valueOf(b as Any, fields[i])) }
            if (orders[i] == Sort.DESCENDING) c.reversed() else c
        }.reduce { a, b -> a.thenComparing(b) }
        sorter = sorter?.thenComparing(next) ?: next
        return this
    }

    fun findAll(): RealmResults<E> {
        val found = items.filter { matches(groups.first(), it as Any) }
        return RealmResults(realm, sorter?.let { found.sortedWith(it) } ?: found)
    }

    fun findFirst(): E? = findAll().firstOrNull()
    fun count(): Long = findAll().size.toLong()

    private fun matches(group: Group, o: Any): Boolean = group.terms.any { term -> term.all { it(o) } }

    private companion object {
        /**
         * Field names are checked only here, when findAll tests an item. So a misspelt name throws
         * only if the table has items. It never throws on an empty table, or after a null link in
         * the path. Realm itself rejects an invalid field name as soon as the condition is added.
         */
        fun valueOf(obj: Any?, path: String): Any? = path.split('.').fold(obj) { o, name ->
            o?.let { target -> Realm.fieldsOf(target.javaClass).firstOrNull { it.name == name }?.get(target)
                ?: if (Realm.fieldsOf(target.javaClass).any { it.name == name }) null
                else throw IllegalArgumentException("Invalid field name: '$name' in ${target.javaClass.simpleName}") }
        }

        fun same(a: Any?, b: Any?): Boolean =
            if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

        fun compare(a: Any, b: Any): Int = when {
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is Date && b is Date -> a.compareTo(b)
            else -> (a as String).compareTo(b as String)
        }

        fun compareNullable(a: Any?, b: Any?): Int = when {
            a == null && b == null -> 0
            a == null -> -1
            b == null -> 1
            else -> compare(a, b)
        }
    }
}
