/*
 * Spread categories for journal filtering; ALL is the launch default.
 */
package zennetro.tarotdivinations.journal.model

enum class JournalSpreadType {
    ONE, THREE, RELATIONSHIPS, PERSON, CHAKRA, MYSPREAD, ALL, FREESTYLE, MYREADING
}
