#!/usr/bin/env python3
"""Resolves the Android libraries to one flat, pinned list (run by hand when seeds change; CI never runs it).

usage: tools/aar-lock.py android-libs/seeds.txt android-libs/pom.xml
Seeds: g:a:v (a request), g:a:v! (forced version), -g:a (dropped). Like Gradle, the highest requested
version of each module wins, and the dependencyManagement of a POM in the graph counts as a request for
modules that are in the graph. The list is written between the aar-lock markers of the pom, each entry
typed and with all its own dependencies excluded.
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.cache/aar-lock")
NS = ""


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        data = open(local, "rb").read()
        return None if data == b"404" else data
    try:
        data = urllib.request.urlopen(REPO + "/" + path, timeout=60).read()
    except urllib.error.HTTPError as e:
        if e.code != 404:
            raise
        data = b"404"
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, "wb").write(data)
    return None if data == b"404" else data


def gpath(g, a, v, ext):
    return "%s/%s/%s/%s-%s.%s" % (g.replace(".", "/"), a, v, a, v, ext)


def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": -4, "a": -4, "beta": -3, "b": -3, "rc": -2, "cr": -2, "snapshot": -5}.get(
                re.sub(r"\d+$", "", q), -1)
            out.append((rank, int(re.sub(r"^\D*", "", q) or 0), q))
    while out and out[-1] == (2, 0, ""):
        out.pop()
    return out


def text(el, tag):
    c = el.find(NS + tag)
    return c.text.strip() if c is not None and c.text else None


poms = {}


def pom(g, a, v):
    """Effective (g, a, v) model: packaging, properties, managed versions, dependencies."""
    key = (g, a, v)
    if key in poms:
        return poms[key]
    data = fetch(gpath(g, a, v, "pom"))
    if data is None:
        poms[key] = None
        return None
    root = ET.fromstring(re.sub(rb'\sxmlns="[^"]*"', b"", data, count=1))
    props, managed = {}, {}
    parent = root.find(NS + "parent")
    if parent is not None:
        pm = pom(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        if pm:
            props.update(pm["props"])
            managed.update(pm["managed"])
    props.update({"project.groupId": g, "project.version": v, "pom.version": v, "project.artifactId": a,
                  "version": v, "groupId": g})
    if parent is not None:
        props["project.parent.version"] = text(parent, "version")
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()

    def sub(s):
        for _ in range(5):
            if s and "${" in s:
                s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    own_managed = {}
    if dm is not None:
        for d in dm.findall(NS + "dependency"):
            dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version"))
            if text(d, "scope") == "import":
                bom = pom(dg, da, dv)
                if bom:
                    managed.update(bom["managed"])
                    own_managed.update(bom["managed"])
            elif dv:
                managed[(dg, da)] = dv
                own_managed[(dg, da)] = dv
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            scope = text(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
            dv = sub(text(d, "version")) or managed.get((dg, da))
            if dv:
                deps.append((dg, da, plain(dv)))
    packaging = sub(text(root, "packaging")) or "jar"
    poms[key] = {"packaging": packaging, "props": props, "managed": managed, "own_managed": own_managed,
                 "deps": deps}
    return poms[key]


def plain(v):
    m = re.match(r"^[\[(]([^,\])]*)", v)
    return m.group(1) if m else v


def served(g, a, v):
    p = pom(g, a, v)
    if not p:
        return False
    ext = "aar" if p["packaging"] == "aar" else "jar"
    if p["packaging"] == "pom":
        return True
    try:
        req = urllib.request.Request(REPO + "/" + gpath(g, a, v, ext), method="HEAD")
        urllib.request.urlopen(req, timeout=60)
        return True
    except urllib.error.HTTPError:
        return False


def main(seeds_file, pom_file):
    requests, forced, dropped = {}, {}, set()
    seeds = []
    for line in open(seeds_file):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("-"):
            dropped.add(tuple(line[1:].split(":")[:2]))
            continue
        g, a, v = line.rstrip("!").split(":")[:3]
        if line.endswith("!"):
            forced[(g, a)] = v
        requests.setdefault((g, a), set()).add(v)
        seeds.append((g, a))
    chosen_cache = {}

    def choose(ga):
        if ga in forced:
            return forced[ga]
        vs = sorted(requests[ga], key=vkey, reverse=True)
        if ga not in chosen_cache or chosen_cache[ga][0] != vs:
            pick = next((v for v in vs if served(*ga, v)), None)
            if pick is None:
                print("WARNING: no served version of %s:%s among %s" % (*ga, vs))
            elif pick != vs[0]:
                print("note: %s:%s %s not served, took %s" % (*ga, vs[0], pick))
            chosen_cache[ga] = (vs, pick)
        return chosen_cache[ga][1]

    while True:
        before = {k: set(v) for k, v in requests.items()}
        seen, stack, constraints = set(), list(seeds), []
        while stack:
            ga = stack.pop()
            if ga in seen or ga in dropped:
                continue
            v = choose(ga)
            if v is None:
                continue
            seen.add(ga)
            p = pom(*ga, v)
            constraints.extend(p["own_managed"].items())
            for dg, da, dv in p["deps"]:
                requests.setdefault((dg, da), set()).add(dv)
                stack.append((dg, da))
        for ga, v in constraints:
            if ga in seen and not ga[0].startswith("org.jetbrains.kotlin"):
                requests[ga].add(plain(v))
        if before == requests:
            break
    rows = []
    for ga in sorted(seen):
        v = choose(ga)
        pk = pom(*ga, v)["packaging"]
        rows.append((ga[0], ga[1], v, "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")))
    rows = [r for r in rows if r[3] != "pom"]
    entries = "".join(
        "    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n"
        % (g, a, v, "<type>aar</type>" if t == "aar" else "") for g, a, v, t in rows)
    src = open(pom_file).read()
    src = re.sub(r"(<!-- aar-lock:begin -->\n).*?(\s*<!-- aar-lock:end -->)", lambda m: m.group(1) + entries.rstrip("\n") + m.group(2), src, flags=re.S)
    open(pom_file, "w").write(src)
    print("%d artifacts, %d of them AARs" % (len(rows), sum(r[3] == "aar" for r in rows)))


if __name__ == "__main__":
    main(*sys.argv[1:3])
