"""Flattens <aapt:attr> inline resources (aapt2 only) for aapt v1: each inline element becomes a drawable of
its own next to the file, and the parent takes it as an attribute. Usage: flatten_aapt_attr.py FILE..."""
import os, sys, xml.dom.minidom as minidom

ANDROID = 'http://schemas.android.com/apk/res/android'

def flatten(path):
    doc = minidom.parse(path)
    base = os.path.splitext(os.path.basename(path))[0]
    folder = os.path.dirname(path)
    count = 0
    for attr in list(doc.getElementsByTagName('aapt:attr')):
        inner = [n for n in attr.childNodes if n.nodeType == n.ELEMENT_NODE][0]
        count += 1
        name = '%s__%d' % (base, count)
        inner.setAttribute('xmlns:android', ANDROID)
        with open(os.path.join(folder, name + '.xml'), 'w', encoding='utf-8') as out:
            out.write('<?xml version="1.0" encoding="utf-8"?>\n' + inner.toxml())
        attr.parentNode.setAttribute(attr.getAttribute('name'), '@drawable/' + name)
        attr.parentNode.removeChild(attr)
    root = doc.documentElement
    if root.hasAttribute('xmlns:aapt'):
        root.removeAttribute('xmlns:aapt')
    with open(path, 'w', encoding='utf-8') as out:
        out.write(doc.toxml())

for f in sys.argv[1:]:
    flatten(f)
