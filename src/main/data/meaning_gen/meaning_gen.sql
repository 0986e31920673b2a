-- meaning_gen.db: the categories and subcategories the AI meaning dialog lists
-- (aimeaning/request/AIMeaningGenDialog -> meaninggen/domain/MeaningsGenDatabase, copied to
-- filesDir by MeaningsGenDBCopyHelper and opened read-write, hence android_metadata).
-- Tables categories / subcategories, or categories_es / subcategories_es under a Spanish locale;
-- columns as in meaninggen/domain/DBData.kt. Subcategory ids are unique over all categories
-- (getSubcategoryNameById looks one up by id alone). The dialog capitalises a subcategory title's
-- first letter itself. Titles are sent to the meaning generator as written.

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE categories (id INTEGER PRIMARY KEY, title TEXT NOT NULL);
CREATE TABLE subcategories (id INTEGER PRIMARY KEY, title TEXT NOT NULL, main_category_id INTEGER NOT NULL);
CREATE TABLE categories_es (id INTEGER PRIMARY KEY, title TEXT NOT NULL);
CREATE TABLE subcategories_es (id INTEGER PRIMARY KEY, title TEXT NOT NULL, main_category_id INTEGER NOT NULL);

INSERT INTO categories (id, title) VALUES
    (1, 'Love and relationships'),
    (2, 'Career and work'),
    (3, 'Money and finances'),
    (4, 'Health and well-being'),
    (5, 'Personal growth'),
    (6, 'Spirituality'),
    (7, 'Family and friends'),
    (8, 'Daily advice');

INSERT INTO subcategories (id, title, main_category_id) VALUES
    (1, 'single and looking for love', 1),
    (2, 'in a relationship', 1),
    (3, 'after a breakup', 1),
    (4, 'reconciliation', 1),
    (5, 'feelings of another person', 1),
    (6, 'job search', 2),
    (7, 'current job', 2),
    (8, 'own business', 2),
    (9, 'studies and exams', 2),
    (10, 'career change', 2),
    (11, 'income', 3),
    (12, 'spending and saving', 3),
    (13, 'debts', 3),
    (14, 'investments', 3),
    (15, 'body and energy', 4),
    (16, 'stress and emotions', 4),
    (17, 'sleep and rest', 4),
    (18, 'self-esteem', 5),
    (19, 'habits', 5),
    (20, 'purpose and goals', 5),
    (21, 'creativity', 5),
    (22, 'intuition', 6),
    (23, 'meditation', 6),
    (24, 'life lessons', 6),
    (25, 'parents and children', 7),
    (26, 'friendship', 7),
    (27, 'home', 7);

INSERT INTO categories_es (id, title) VALUES
    (1, 'Amor y relaciones'),
    (2, 'Carrera y trabajo'),
    (3, 'Dinero y finanzas'),
    (4, 'Salud y bienestar'),
    (5, 'Crecimiento personal'),
    (6, 'Espiritualidad'),
    (7, 'Familia y amigos'),
    (8, 'Consejo del día');

INSERT INTO subcategories_es (id, title, main_category_id) VALUES
    (1, 'soltería y búsqueda del amor', 1),
    (2, 'en pareja', 1),
    (3, 'después de una ruptura', 1),
    (4, 'reconciliación', 1),
    (5, 'sentimientos de otra persona', 1),
    (6, 'búsqueda de empleo', 2),
    (7, 'trabajo actual', 2),
    (8, 'negocio propio', 2),
    (9, 'estudios y exámenes', 2),
    (10, 'cambio de profesión', 2),
    (11, 'ingresos', 3),
    (12, 'gastos y ahorro', 3),
    (13, 'deudas', 3),
    (14, 'inversiones', 3),
    (15, 'cuerpo y energía', 4),
    (16, 'estrés y emociones', 4),
    (17, 'sueño y descanso', 4),
    (18, 'autoestima', 5),
    (19, 'hábitos', 5),
    (20, 'propósito y metas', 5),
    (21, 'creatividad', 5),
    (22, 'intuición', 6),
    (23, 'meditación', 6),
    (24, 'lecciones de vida', 6),
    (25, 'padres e hijos', 7),
    (26, 'amistad', 7),
    (27, 'hogar', 7);
