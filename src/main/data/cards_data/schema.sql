-- cards_data.db: one row per card, rank 0..77 (card id 1..78 = rank + 1; ids 79..156 are the
-- same cards reversed and read the *_dark / meanings_shadow columns of the same row).
-- Read by zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase (table main, or main_es
-- when the device language is Spanish). Rows are filled by tools/make-assets.py from
-- cards_data/en/*.json (main) and cards_data/es/*.json (main_es).
-- List columns (keywords, keywords_dark, meanings_light, meanings_shadow) are ';'-joined.
-- fortune_telling / fortune_telling_dark are ';'-joined sentences (shown with ';' -> '. ').
-- symbols is one 'Symbol. Explanation.' line per symbol, joined with a newline.

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE main (
    rank INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    short TEXT NOT NULL,
    short_dark TEXT NOT NULL,
    keywords TEXT NOT NULL,
    keywords_dark TEXT NOT NULL,
    meanings_light TEXT NOT NULL,
    meanings_shadow TEXT NOT NULL,
    fortune_telling TEXT NOT NULL,
    fortune_telling_dark TEXT NOT NULL,
    daily TEXT NOT NULL,
    rel TEXT NOT NULL,
    work TEXT NOT NULL,
    spiritual TEXT NOT NULL,
    personal TEXT NOT NULL,
    dates TEXT NOT NULL,
    symbols TEXT NOT NULL,
    rws TEXT NOT NULL
);

CREATE TABLE main_es (
    rank INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    short TEXT NOT NULL,
    short_dark TEXT NOT NULL,
    keywords TEXT NOT NULL,
    keywords_dark TEXT NOT NULL,
    meanings_light TEXT NOT NULL,
    meanings_shadow TEXT NOT NULL,
    fortune_telling TEXT NOT NULL,
    fortune_telling_dark TEXT NOT NULL,
    daily TEXT NOT NULL,
    rel TEXT NOT NULL,
    work TEXT NOT NULL,
    spiritual TEXT NOT NULL,
    personal TEXT NOT NULL,
    dates TEXT NOT NULL,
    symbols TEXT NOT NULL,
    rws TEXT NOT NULL
);
