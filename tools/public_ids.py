#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml and public.xml: every resource that exists in src/main/res and
has a constant in the code's id classes (LayoutRes, ResourceIds, ...) is pinned to that constant's number,
so that aapt's R and the numbers in the code agree. Run after adding or removing a resource."""
import os, re, glob
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java = os.path.join(root, "src/main/java/com/tordeno")
res = os.path.join(root, "src/main/res")
classes = {"LayoutRes": "layout", "ResourceIds": "id", "StringResources": "string", "DrawableResources": "drawable",
           "StyleRes": "style", "ColorRes": "color", "AnimationResources": "anim"}
consts = {}
for cls, typ in classes.items():
    src = open(os.path.join(java, cls + ".java"), encoding="utf-8").read()
    for name, val in re.findall(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", src):
        consts[(typ, name)] = int(val, 0)
found, ids = set(), set()
for f in glob.glob(os.path.join(res, "*/*")):
    folder = os.path.basename(os.path.dirname(f)).split("-")[0]
    base = os.path.basename(f).split(".")[0]
    text = open(f, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
    if folder == "values":
        if os.path.basename(f) in ("public.xml", "ids.xml"):
            continue
        for tag, name in re.findall(r'<(string|color|style|drawable|dimen|string-array|integer)\s+name="([^"]+)"', text):
            found.add(({"string-array": "array"}.get(tag, tag), name))
        ids.update(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text))
    else:
        found.add((folder, base))
    ids.update(re.findall(r'@\+id/(\w+)', text))
with open(os.path.join(root, ".ids.tmp%d" % os.getpid()), "w") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    out.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
    out.write('</resources>\n')
os.replace(out.name, os.path.join(res, "values/ids.xml"))
found.update(("id", i) for i in ids)
with open(os.path.join(root, ".public.tmp%d" % os.getpid()), "w") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for typ, name in sorted(found):
        key = (typ, name.replace(".", "_"))
        if key in consts:
            out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (typ, name, consts[key]))
    out.write('</resources>\n')
os.replace(out.name, os.path.join(res, "values/public.xml"))
