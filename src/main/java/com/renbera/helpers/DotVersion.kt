package com.renbera.helpers

/**
 * A dotted version such as "1.10.2", compared part by part as numbers; missing parts count as 0.
 */
class DotVersion(version: String) : Comparable<DotVersion> {
    private val parts: List<Int> = version.split(".").map { it.trim().toIntOrNull() ?: 0 }

    override fun compareTo(other: DotVersion): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val compared = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (compared != 0) return if (compared > 0) 1 else -1
        }
        return 0
    }
}
