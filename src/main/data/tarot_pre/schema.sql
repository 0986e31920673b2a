-- tarot_pre.db: the predefined spreads of the spreads tab's categories. Copied to filesDir/pre_db
-- by StartPredefinedInitTask (and by PredefinedDatabase if missing), opened read-only by
-- zennetro.tarotdivinations.myspreads.main.repository.PredefinedDatabase.
-- Tables by CategoryType: 0 general, 1 finance, 2 health, 3 rel, 4 self_dev (5 = spread designer,
-- no table), each with a *_es twin read under a Spanish locale.
-- Columns: id (ordered DESC for the list), base64_image (not read by the built code: NULL),
-- spread_json (a MySpreadModel as Gson writes it; read by name and as column index 2).
-- Rows are built by tools/make-assets.py from <table>.json.

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE general (id INTEGER PRIMARY KEY, base64_image TEXT, spread_json TEXT NOT NULL);
CREATE TABLE finance (id INTEGER PRIMARY KEY, base64_image TEXT, spread_json TEXT NOT NULL);
CREATE TABLE health (id INTEGER PRIMARY KEY, base64_image TEXT, spread_json TEXT NOT NULL);
CREATE TABLE rel (id INTEGER PRIMARY KEY, base64_image TEXT, spread_json TEXT NOT NULL);
CREATE TABLE self_dev (id INTEGER PRIMARY KEY, base64_image TEXT, spread_json TEXT NOT NULL);
CREATE TABLE general_es (id INTEGER PRIMARY KEY, base64_image TEXT, spread_json TEXT NOT NULL);
CREATE TABLE finance_es (id INTEGER PRIMARY KEY, base64_image TEXT, spread_json TEXT NOT NULL);
CREATE TABLE health_es (id INTEGER PRIMARY KEY, base64_image TEXT, spread_json TEXT NOT NULL);
CREATE TABLE rel_es (id INTEGER PRIMARY KEY, base64_image TEXT, spread_json TEXT NOT NULL);
CREATE TABLE self_dev_es (id INTEGER PRIMARY KEY, base64_image TEXT, spread_json TEXT NOT NULL);
