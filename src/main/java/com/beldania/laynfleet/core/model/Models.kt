package com.beldania.laynfleet.core.model

/**
 * Returns the name with every whitespace-separated part masked to its first
 * character followed by three stars, or "***" when the name is blank.
 */
fun maskUserName(name: String): String {
    val trimmed = name.trim()
    if (trimmed.isBlank()) return "***"
    
    // Splitting on whitespace runs collapses repeated spaces, so no part comes out blank.
    val parts = trimmed.split(Regex("\\s+")).filter { it.isNotBlank() }
    if (parts.isEmpty()) return "***"
    
    // Mask each part, showing only the first character
    val maskedParts = parts.map { part ->
        "${part.first()}***"
    }
    
    // For example, "  ann   lee " becomes "a*** l***".
    return maskedParts.joinToString(" ")
}
