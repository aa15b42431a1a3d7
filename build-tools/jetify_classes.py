#!/usr/bin/env python3
"""Points the support-library names in compiled classes at their AndroidX names (what Gradle's Jetifier
does for an app): SmartRefreshLayout's AARs on Maven Central (io.github.scwang90) are built against the
support library. Rewrites the constant pool's UTF-8 entries (class names, descriptors, signatures) of every
.class file under the given directories; a file with no support-library name is left as it is, so a second
run changes nothing. Usage: jetify_classes.py DIR..."""
import os
import struct
import sys

# Only the names these classes use; the longest prefixes first.
MAPPING = [
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
    (b'android/support/v4/content/', b'androidx/core/content/'),
    (b'android/support/v4/app/', b'androidx/fragment/app/'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
    (b'android/support/annotation/', b'androidx/annotation/'),
]
MARK = b'android/support/'


def rewrite(data):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    pos, index, changed = 10, 1, False
    while index < count:
        tag = data[pos]
        if tag == 1:  # Utf8
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            if MARK in text:
                for old, new in MAPPING:
                    text = text.replace(old, new)
                changed = True
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5,
                    19: 3, 20: 3}[tag]
            out += data[pos:pos + size]
            pos += size
            if tag in (5, 6):  # long and double take two slots
                index += 1
        index += 1
    out += data[pos:]
    return bytes(out) if changed else None


def main(dirs):
    for top in dirs:
        for root, _, files in os.walk(top):
            for name in files:
                if not name.endswith('.class'):
                    continue
                path = os.path.join(root, name)
                with open(path, 'rb') as f:
                    data = f.read()
                if MARK not in data:
                    continue
                new = rewrite(data)
                if new is not None:
                    with open(path, 'wb') as f:
                        f.write(new)


if __name__ == '__main__':
    main(sys.argv[1:])
