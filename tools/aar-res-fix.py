#!/usr/bin/env python3
"""Rewrites the res/ of exploded AARs (android-libs/target/aar/*/res) into what Debian's aapt 1 reads,
linked against Debian's framework-res.apk (API 29). Run by the build on its own copies, never on src/main/res.

- res folders whose version qualifier is above 29 are deleted (only API 30+ devices read them);
- <macro> is removed and each @macro/x reference inlined;
- <id name="x"/> becomes <item type="id" name="x"/>; a "30%" <dimen> becomes an <item type="dimen">;
- in a declare-styleable a repeated attr is kept once, the format of a framework attr is dropped, and
  android:lStar (API 31) becomes a library-local float attr android_lStar;
- outside values/, a forward @id/x becomes @+id/x.
usage: tools/aar-res-fix.py DIR_OF_EXPLODED_AARS
"""
import os, re, shutil, sys

MAX_API = 29


def fix_values(text, macros):
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for line in re.findall(r"<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>|[^<]+|<[^>]*>", m.group(2), flags=re.S):
            am = re.match(r'<attr\b[^>]*?\sname="([^"]+)"', line)
            if am:
                name = am.group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name == "android:lStar":
                    line = '<attr name="android_lStar" format="float"/>'
                elif name.startswith("android:"):
                    line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return m.group(1) + "".join(out) + m.group(3)

    text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)
    return inline_macros(text, macros)


def inline_macros(text, macros):
    def attr_value(m):
        return macros.get(m.group(1), m.group(0))
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", attr_value, text)


def main(root):
    for aar in sorted(os.listdir(root)):
        res = os.path.join(root, aar, "res")
        if not os.path.isdir(res):
            continue
        macros = {}
        for d in os.listdir(res):
            m = re.search(r"-v(\d+)$", d)
            if m and int(m.group(1)) > MAX_API:
                shutil.rmtree(os.path.join(res, d))
                continue
            if d.startswith("values"):
                for f in os.listdir(os.path.join(res, d)):
                    t = open(os.path.join(res, d, f), encoding="utf-8").read()
                    for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', t, flags=re.S):
                        macros[name] = value.strip()
        for _ in range(5):
            macros = {k: inline_macros(v, macros) for k, v in macros.items()}
        for d in os.listdir(res):
            for f in os.listdir(os.path.join(res, d)):
                if not f.endswith(".xml"):
                    continue
                path = os.path.join(res, d, f)
                t = open(path, encoding="utf-8").read()
                if d.startswith("values"):
                    n = fix_values(t, macros)
                else:
                    n = re.sub(r'"@id/', '"@+id/', inline_macros(t, macros))
                if n != t:
                    open(path, "w", encoding="utf-8").write(n)


if __name__ == "__main__":
    main(sys.argv[1])
