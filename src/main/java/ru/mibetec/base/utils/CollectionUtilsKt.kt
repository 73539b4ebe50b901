package ru.mibetec.base.utils

import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> Delegates.createChangeObservable(
    initialValue: T,
    callback: (old: T, new: T) -> Unit,
): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        // Unlike Delegates.observable, the callback fires only when the values differ by equals,
        // so assigning the same value is silent.
        if (oldValue != newValue) callback(oldValue, newValue)
    }
}

/**
 * Возвращает список, получившийся в результате последовательного применения к списку операции [operation].
 */
fun <T, R> List<T>.fold(operation: (List<R>, T) -> List<R>): List<R> =
    fold(emptyList<R>(), { acc, next -> operation(acc, next) })

/**
 * Возвращает индекс первого вхождения заданного элемента в списке, либо null, если список не содержит такого элемента.
 */
fun <T> List<T>.indexOfOrNull(item: T): Int? =
    indexOf(item).takeIf { it >= 0 }

/**
 * Возвращает список, полученный из списка [tail] путем добавления в начало элемента [item], если он не равен null.
 */
fun <T> prependIfNotNull(item: T?, tail: List<T>): List<T> {
    // The capacity covers the tail plus the optional head; a null item leaves the result a copy of
    // tail.
    val result = ArrayList<T>(tail.size + 1)
    item?.let { result.add(it) }
    result.addAll(tail)
    return result
}

/**
 * The Nothing return type lets callers write `?: throwMissingField("x")` inside an expression.
 */
fun throwMissingField(field: String): Nothing {
    throw IllegalStateException("field '$field' is required for parsing")
}
