/*
 * Names a border category; equality, hashing and sort order use only the name, so two categories
 * that differ only in type count as the same.
 */
package com.caltavia.android2.model

class Category(
    val name: String,
    val type: CategoryType
) : Comparable<Category> {

    override fun compareTo(other: Category): Int {
        return name.compareTo(other.name)
    }

    override fun equals(other:Any?): Boolean =
        (other is Category) && (other.name == name)

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String {
        return "Category(name='$name', type=$type)"
    }

    fun exists() : Boolean {
        return !name.isBlank()
    }
}
