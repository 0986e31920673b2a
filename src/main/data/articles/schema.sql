-- articles.db: the learn tab's lessons. Read by zennetro.tarotdivinations.articles.ArticlesDatabase
-- (copied to filesDir by ArticlesDatabaseCopier): `SELECT * FROM <en|es> WHERE id = N`, text taken
-- from column index 1. Ids (ArticlesDatabase.getIdByType): 1 introduction, 2 major arcana,
-- 3 minor arcana, 4 wands, 5 cups, 6 swords, 7 pentacles, 8 reversed cards.
-- Rows are filled by tools/make-assets.py from en/<id>_*.txt and es/<id>_*.txt: paragraphs are
-- separated by one newline, which ArticlesRepository shows as a paragraph break (Html.fromHtml).

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE en (id INTEGER PRIMARY KEY, text TEXT NOT NULL);
CREATE TABLE es (id INTEGER PRIMARY KEY, text TEXT NOT NULL);
