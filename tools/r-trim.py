#!/usr/bin/env python3
"""Trims each library package's R.java (aapt writes every resource into each) to the fields that its
AARs' R.txt declare, without comments, which keeps javac's memory and time small. The app's own R stays whole.
usage: tools/r-trim.py AAR_DIR R_OUT_DIR"""
import os, re, sys

aars, rout = sys.argv[1:3]
keep = {}
for d in os.listdir(aars):
    man, rtxt = os.path.join(aars, d, "AndroidManifest.xml"), os.path.join(aars, d, "R.txt")
    if not os.path.exists(man):
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
    names = keep.setdefault(m.group(1), set())
    if os.path.exists(rtxt):
        for line in open(rtxt, encoding="utf-8"):
            p = line.split()
            if len(p) >= 3:
                names.add((p[1], p[2]))
for pkg, names in keep.items():
    path = os.path.join(rout, pkg.replace(".", "/"), "R.java")
    if not os.path.exists(path):
        continue
    out, cls, skipping, comment = [], None, False, False
    for line in open(path, encoding="utf-8"):
        if comment or line.lstrip().startswith("/*"):
            comment = "*/" not in line
            continue
        m = re.match(r"\s*public static final class (\w+) \{", line)
        if m:
            cls = m.group(1)
        f = re.match(r"\s*public static final int(?:\[\])? (\w+)\s*=", line)
        if f:
            skipping = (cls, f.group(1)) not in names
        if not skipping:
            out.append(line)
        if skipping and (line.rstrip().endswith(";")):
            skipping = False
    open(path, "w", encoding="utf-8").write("".join(out))
