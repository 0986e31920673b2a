/*
 * Enumerates the eight article categories used by the article models.
 */
package zennetro.tarotdivinations.articles.models

enum class ArticleType {
    INTRODUCTION, MAJOR, MINOR,
    CUPS, WANDS, PENTACLES, SWORDS, REVERSED
}
