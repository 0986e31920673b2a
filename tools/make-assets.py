#!/usr/bin/env python3
"""The app's assets for the build: src/main/assets copied to the output folder, plus the data
files the app opens from its assets, built from the readable sources in src/main/data
(see src/main/data/README.md):

  cards_data.db                  <- data/cards_data/schema.sql + en/*.json (main) + es/*.json (main_es)
  articles.db                    <- data/articles/schema.sql + en/*.txt (en) + es/*.txt (es)
  tarot_pre.db                   <- data/tarot_pre/schema.sql + <table>.json (tables and *_es)
  meaning_gen.db                 <- data/meaning_gen/meaning_gen.sql
  spread_placeholders/*.json     <- data/spread_placeholders/layouts.json (+ a drawn PNG preview)

The sources are checked on the way (a wrong row count, an empty list item, a keyword set the
learn quizzes could not pick from, ...) and the build stops with a message on the first problem.

usage: make-assets.py <basedir> <output dir>"""
import base64
import glob
import json
import os
import re
import shutil
import sqlite3
import struct
import sys
import zlib


class DataError(Exception):
    pass


def check(cond, msg):
    if not cond:
        raise DataError(msg)


def load_json(path):
    with open(path, encoding='utf-8') as f:
        try:
            return json.load(f)
        except json.JSONDecodeError as e:
            raise DataError('%s: %s' % (path, e))


def read_text(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def new_db(path, schema_sql):
    """A fresh database file (rollback journal, not WAL) with the schema applied."""
    if os.path.exists(path):
        os.remove(path)
    con = sqlite3.connect(path)
    con.executescript(schema_sql)
    return con


def close_db(con):
    con.commit()
    con.execute('VACUUM')
    con.close()


# ---------------------------------------------------------------------------------------------
# cards_data.db

CARD_TEXT_COLUMNS = ['name', 'short', 'short_dark', 'daily', 'rel', 'work', 'spiritual',
                     'personal', 'dates', 'rws']
CARD_LIST_COLUMNS = ['keywords', 'keywords_dark', 'meanings_light', 'meanings_shadow']
CARD_SENTENCE_COLUMNS = ['fortune_telling', 'fortune_telling_dark']
CARD_COLUMNS = ['rank', 'name', 'short', 'short_dark', 'keywords', 'keywords_dark',
                'meanings_light', 'meanings_shadow', 'fortune_telling', 'fortune_telling_dark',
                'daily', 'rel', 'work', 'spiritual', 'personal', 'dates', 'symbols', 'rws']
# Card ids 1..78 (rank 0..77): 1..22 major, 23..36 wands, 37..50 cups, 51..64 swords,
# 65..78 pentacles (CardsArray, FreestyleDeck, StatsRepository); the learn quizzes ask within
# these groups.
CARD_GROUPS = [('major arcana', 0, 22), ('wands', 22, 36), ('cups', 36, 50),
               ('swords', 50, 64), ('pentacles', 64, 78)]


def load_cards(folder):
    cards = []
    for path in sorted(glob.glob(os.path.join(folder, '*.json'))):
        part = load_json(path)
        check(isinstance(part, list), '%s: expected a list of cards' % path)
        cards.extend((path, c) for c in part)
    check(len(cards) == 78, '%s: %d cards, expected 78' % (folder, len(cards)))
    rows = []
    for rank, (path, card) in enumerate(cards):
        where = '%s: rank %s' % (path, card.get('rank'))
        check(card.get('rank') == rank, '%s: expected rank %d here' % (where, rank))
        extra = set(card) - set(CARD_COLUMNS)
        check(not extra, '%s: unknown fields %s' % (where, sorted(extra)))
        row = {'rank': rank}
        for col in CARD_TEXT_COLUMNS:
            v = card.get(col)
            check(isinstance(v, str) and v.strip(), '%s: %s must be a non-empty text' % (where, col))
            check(';' not in v and '\n' not in v, '%s: %s must not hold ";" or a newline' % (where, col))
            row[col] = v
        for col in CARD_LIST_COLUMNS + CARD_SENTENCE_COLUMNS:
            v = card.get(col)
            check(isinstance(v, list) and v, '%s: %s must be a non-empty list' % (where, col))
            for item in v:
                check(isinstance(item, str) and item.strip() and item == item.strip(),
                      '%s: %s has an empty or padded item %r' % (where, col, item))
                check(';' not in item and '\n' not in item,
                      '%s: %s item %r holds ";" or a newline' % (where, col, item))
            # lists are split back on ';'; sentences are one text, as the meanings view shows it
            row[col] = ('. ' if col in CARD_SENTENCE_COLUMNS else ';').join(v)
        symbols = card.get('symbols')
        check(isinstance(symbols, list) and symbols, '%s: symbols must be a non-empty list' % where)
        for line in symbols:
            # SymbolismActivity bolds up to the first '.', and fails on a line without one.
            check(isinstance(line, str) and '. ' in line and '\n' not in line and ';' not in line,
                  '%s: symbols line %r must read "Symbol. Explanation."' % (where, line))
        row['symbols'] = '\n'.join(symbols)
        rows.append(row)
    check_quiz_keywords(folder, rows)
    return rows


def check_quiz_keywords(folder, rows):
    """TextQuizRepository.getKeywordsData picks a keyword of the asked card, then for each wrong
    card one of its keywords that does not contain the right one (ignoring case): every card of
    the group must keep at least one such keyword, or random() throws. Reversed quizzes read
    keywords_dark. Keywords are also kept distinct within a group, so no two options match."""
    for col in ('keywords', 'keywords_dark'):
        for group, lo, hi in CARD_GROUPS:
            cards = [(r['name'], r[col].split(';')) for r in rows[lo:hi]]
            seen = {}
            for name, kws in cards:
                for k in kws:
                    key = k.lower()
                    check(key not in seen, '%s: %s %r of %s repeats %s' % (folder, col, k, name, seen.get(key)))
                    seen[key] = name
            for name, kws in cards:
                for k in kws:
                    for other, okws in cards:
                        if other == name:
                            continue
                        left = [o for o in okws if k.lower() not in o.lower()]
                        check(left, '%s: %s %r of %s leaves no wrong option on %s'
                              % (folder, col, k, name, other))


def build_cards(data, out):
    schema = read_text(os.path.join(data, 'schema.sql'))
    con = new_db(os.path.join(out, 'cards_data.db'), schema)
    for table, lang in (('main', 'en'), ('main_es', 'es')):
        rows = load_cards(os.path.join(data, lang))
        con.executemany(
            'INSERT INTO %s (%s) VALUES (%s)' % (table, ', '.join(CARD_COLUMNS), ', '.join('?' * len(CARD_COLUMNS))),
            [[r[c] for c in CARD_COLUMNS] for r in rows])
    close_db(con)


# ---------------------------------------------------------------------------------------------
# articles.db

ARTICLE_IDS = range(1, 9)   # ArticlesDatabase.getIdByType: 1 introduction .. 8 reversed


def article_text(path):
    """Paragraphs are separated by blank lines in the source; in the table they are separated by
    one newline (ArticlesRepository turns each newline into a paragraph break)."""
    paragraphs = [' '.join(p.split()) for p in re.split(r'\n\s*\n', read_text(path)) if p.strip()]
    check(paragraphs, '%s: empty article' % path)
    return '\n'.join(paragraphs)


def build_articles(data, out):
    schema = read_text(os.path.join(data, 'schema.sql'))
    con = new_db(os.path.join(out, 'articles.db'), schema)
    for table in ('en', 'es'):
        found = {}
        for path in sorted(glob.glob(os.path.join(data, table, '*.txt'))):
            m = re.match(r'(\d+)_', os.path.basename(path))
            check(m, '%s: file name must start with the article id and "_"' % path)
            found[int(m.group(1))] = article_text(path)
        check(sorted(found) == list(ARTICLE_IDS),
              '%s/%s: articles %s, expected ids %s' % (data, table, sorted(found), list(ARTICLE_IDS)))
        con.executemany('INSERT INTO %s (id, text) VALUES (?, ?)' % table, sorted(found.items()))
    close_db(con)


# ---------------------------------------------------------------------------------------------
# Spread layouts (tarot_pre.db and spread_placeholders/*.json)

# Layout positions are written in card slots; a spread's stored size is that of a 1080 x 1920 px
# portrait screen (the size HistoryRepository also assumes), where a card place is 73 x 120 dp
# at 2.625 density, about 192 x 315 px.
SPREAD_WIDTH, SPREAD_HEIGHT = 1080, 1920
SLOT_X, SLOT_Y = 260, 350
CARD_W, CARD_H = 192, 315
ORIGIN_X, ORIGIN_Y = 60, 160


def layout_items(where, layout, spread_id, texts=None):
    items = []
    for i, pos in enumerate(layout):
        check(isinstance(pos, list) and len(pos) in (2, 3) and all(isinstance(v, (int, float)) for v in pos),
              '%s: layout entry %r must be [x, y] or [x, y, rotation]' % (where, pos))
        rotation = int(pos[2]) if len(pos) == 3 else 0
        item = {
            '_id': i + 1,
            'toSpreadId': spread_id,
            'title': texts[i][0] if texts else None,
            'posX': float(ORIGIN_X + pos[0] * SLOT_X),
            'posY': float(ORIGIN_Y + pos[1] * SLOT_Y),
            'rotation': rotation,
            'cardId': 0,
            'arcanaType': 'NONE',
            'subtitle': texts[i][1] if texts else None,
        }
        items.append(item)
    return items


def spread_model(spread_id, title, description, items, preview_path):
    """The JSON of a MySpreadModel as Gson reads it (field names are the Kotlin property names)."""
    return {
        '_id': spread_id,
        'title': title,
        'description': description,
        'items': items,
        'isPortrait': True,
        'previewPath': preview_path,
        'width': SPREAD_WIDTH,
        'height': SPREAD_HEIGHT,
    }


PRE_TABLES = ['general', 'finance', 'health', 'rel', 'self_dev']   # CategoryType 0..4


def build_pre(data, out):
    schema = read_text(os.path.join(data, 'schema.sql'))
    con = new_db(os.path.join(out, 'tarot_pre.db'), schema)
    all_ids = set()
    for table in PRE_TABLES:
        path = os.path.join(data, table + '.json')
        spreads = load_json(path)
        check(isinstance(spreads, list) and len(spreads) >= 2, '%s: expected at least two spreads' % path)
        for spread in spreads:
            sid = spread.get('id')
            where = '%s: spread %s' % (path, sid)
            # History and the journal treat spread ids above 100000 as predefined spreads, and
            # PredefinedDatabase finds one by `spread_json LIKE '%<id>%'`: six-digit ids that
            # occur nowhere else in any spread JSON.
            check(isinstance(sid, int) and 100000 < sid < 1000000 and sid not in all_ids,
                  '%s: id must be a unique six-digit number above 100000' % where)
            all_ids.add(sid)
            layout = spread.get('layout')
            check(isinstance(layout, list) and layout, '%s: empty layout' % where)
            for lang, suffix in (('en', ''), ('es', '_es')):
                t = spread.get(lang)
                check(isinstance(t, dict) and t.get('title') and t.get('description'),
                      '%s: %s needs a title and a description' % (where, lang))
                positions = t.get('positions')
                check(isinstance(positions, list) and len(positions) == len(layout)
                      and all(isinstance(p, list) and len(p) == 2 and p[0] and p[1] for p in positions),
                      '%s: %s needs one [title, subtitle] per layout place' % (where, lang))
                # previewPath "" marks a predefined spread (ShowSpreadActivity: isPredefined).
                model = spread_model(sid, t['title'], t['description'],
                                     layout_items(where, layout, sid, positions), '')
                text = json.dumps(model, ensure_ascii=False, separators=(',', ':'))
                con.execute('INSERT INTO %s%s (id, base64_image, spread_json) VALUES (?, NULL, ?)'
                            % (table, suffix), (sid, text))
    for sid in all_ids:
        for table in PRE_TABLES:
            for suffix in ('', '_es'):
                hits = con.execute("SELECT id FROM %s%s WHERE spread_json LIKE '%%%d%%'"
                                   % (table, suffix, sid)).fetchall()
                check(hits in ([], [(sid,)]), 'tarot_pre: id %d also matches rows %s of %s%s'
                      % (sid, hits, table, suffix))
    close_db(con)


PLACEHOLDER_FILES = {3: 'three_cards', 4: 'four_cards', 5: 'five_cards', 6: 'six_cards', 7: 'seven_cards'}


def png_rgba(width, height, pixels):
    """A PNG file (bytes) from rows of RGBA tuples."""
    raw = b''.join(b'\x00' + b''.join(struct.pack('4B', *px) for px in row) for row in pixels)

    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body) & 0xffffffff)

    return (b'\x89PNG\r\n\x1a\n'
            + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9))
            + chunk(b'IEND', b''))


def draw_preview(items, scale=0.25):
    """A small picture of the card places on a transparent ground (the app crops transparent
    borders and scales the preview itself): light cards with a darker outline."""
    rects = []
    for it in items:
        w, h = CARD_W, CARD_H
        cx, cy = it['posX'] + w / 2, it['posY'] + h / 2
        if it['rotation'] % 180 == 90:
            w, h = h, w
        rects.append(((cx - w / 2) * scale, (cy - h / 2) * scale, w * scale, h * scale))
    pad = 4
    min_x = min(r[0] for r in rects)
    min_y = min(r[1] for r in rects)
    width = int(max(r[0] + r[2] for r in rects) - min_x) + 2 * pad
    height = int(max(r[1] + r[3] for r in rects) - min_y) + 2 * pad
    pixels = [[(0, 0, 0, 0)] * width for _ in range(height)]
    fill, edge = (236, 228, 214, 255), (120, 96, 150, 255)
    for x0, y0, w, h in rects:
        x0, y0 = int(x0 - min_x) + pad, int(y0 - min_y) + pad
        x1, y1 = x0 + int(w) - 1, y0 + int(h) - 1
        for y in range(y0, y1 + 1):
            row = pixels[y]
            for x in range(x0, x1 + 1):
                corner = (x in (x0, x1)) and (y in (y0, y1))
                if corner:
                    continue
                row[x] = edge if x - x0 < 2 or x1 - x < 2 or y - y0 < 2 or y1 - y < 2 else fill
    return png_rgba(width, height, pixels)


def build_placeholders(data, out):
    path = os.path.join(data, 'layouts.json')
    layouts = load_json(path)
    folder = os.path.join(out, 'spread_placeholders')
    os.makedirs(folder, exist_ok=True)
    check(sorted(layouts) == sorted(PLACEHOLDER_FILES.values()),
          '%s: expected layouts %s' % (path, sorted(PLACEHOLDER_FILES.values())))
    for count, name in PLACEHOLDER_FILES.items():
        layout = layouts[name]
        check(len(layout) == count, '%s: %s has %d places, expected %d' % (path, name, len(layout), count))
        items = layout_items('%s: %s' % (path, name), layout, 0)
        for it in items:
            it['title'] = ''      # replaced by the generated position titles
        # AISpreadGenerationRepository decodes previewPath as a Base64 PNG, then clears it.
        preview = base64.b64encode(draw_preview(items)).decode('ascii')
        model = spread_model(0, '', None, items, preview)
        with open(os.path.join(folder, name + '.json'), 'w', encoding='utf-8') as f:
            json.dump(model, f, ensure_ascii=False, indent=1)
            f.write('\n')


# ---------------------------------------------------------------------------------------------
# meaning_gen.db

def build_meaning_gen(data, out):
    con = new_db(os.path.join(out, 'meaning_gen.db'), read_text(os.path.join(data, 'meaning_gen.sql')))
    for suffix in ('', '_es'):
        cats = con.execute('SELECT id FROM categories%s' % suffix).fetchall()
        check(cats, 'meaning_gen: categories%s is empty' % suffix)
        orphans = con.execute('SELECT id FROM subcategories%s WHERE main_category_id NOT IN '
                              '(SELECT id FROM categories%s)' % (suffix, suffix)).fetchall()
        check(not orphans, 'meaning_gen: subcategories%s %s have no category' % (suffix, orphans))
    close_db(con)


def main():
    if len(sys.argv) != 3:
        sys.exit(__doc__)
    base, out = sys.argv[1], sys.argv[2]
    shutil.rmtree(out, ignore_errors=True)
    src = os.path.join(base, 'src/main/assets')
    if os.path.isdir(src):
        shutil.copytree(src, out)
    else:
        os.makedirs(out)
    data = os.path.join(base, 'src/main/data')
    try:
        build_cards(os.path.join(data, 'cards_data'), out)
        build_articles(os.path.join(data, 'articles'), out)
        build_pre(os.path.join(data, 'tarot_pre'), out)
        build_meaning_gen(os.path.join(data, 'meaning_gen'), out)
        build_placeholders(os.path.join(data, 'spread_placeholders'), out)
    except DataError as e:
        sys.exit('make-assets: %s' % e)


if __name__ == '__main__':
    main()
