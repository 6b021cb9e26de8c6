/*
 * Kinds of Category; fromFirebase always assigns SPECIFIC.
 */
package com.caltavia.android2.model

enum class CategoryType {
    ALL,
    FAVORITE,
    NEW,
    SPECIFIC,
}
