#!/usr/bin/env python3
"""The app's assets for the build: src/main/assets copied to the output folder.
usage: make-assets.py <basedir> <output dir>"""
import os, shutil, sys
base, out = sys.argv[1], sys.argv[2]
shutil.rmtree(out, ignore_errors=True)
src = os.path.join(base, 'src/main/assets')
if os.path.isdir(src):
    shutil.copytree(src, out)
else:
    os.makedirs(out)
