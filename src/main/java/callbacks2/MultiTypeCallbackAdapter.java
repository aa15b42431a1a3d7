package callbacks2;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.huawei.location.lite.common.log.LogLocation;
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;
import com.huawei.location.lite.common.util.filedownload.IDownloadSupport;
import com.huawei.location.vdr.file.yn;
import com.alvelin.library_yform.view.attachment.ImageAttachmentAdapter;
import com.alvelin.library_yform.view.attachment.ImageAttachmentView;

import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.EventListener;

import org.apache.commons.compress.compressors.lz4.BlockLZ4CompressorOutputStream;
import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.SnappyCompressorOutputStream;
import org.apache.commons.compress.utils.ByteUtils;

/**
 * Each constructor fixes mode and target, and each callback casts target to the type it expects.
 * Calling a callback on an instance built for another purpose throws ClassCastException.
 */
public final class MultiTypeCallbackAdapter
implements IDownloadSupport,
Predicate,
ImageAttachmentAdapter.OnRemoveListener,
EventListener.Factory,
LZ77Compressor.Callback,
ByteUtils.ByteSupplier {
    // Selects which of the implemented callbacks this instance serves.
    public final int mode;
    public final Object target;

    /**
     * Mode 1: test compares events against this one.
     */
    public MultiTypeCallbackAdapter(Lifecycle.Event event) {
        this.mode = 1;
        this.target = event;
    }

    /**
     * Mode 0: used by the download check b.
     */
    public MultiTypeCallbackAdapter(yn fileManager) {
        this.mode = 0;
        this.target = fileManager;
    }

    /**
     * Mode 2: used by onRemove.
     */
    public MultiTypeCallbackAdapter(ImageAttachmentView imageAttachmentView) {
        this.mode = 2;
        this.target = imageAttachmentView;
    }

    /**
     * Mode 3: used by create.
     */
    public MultiTypeCallbackAdapter(EventListener eventListener) {
        this.mode = 3;
        this.target = eventListener;
    }

    /**
     * Mode 5: used by d.
     */
    public MultiTypeCallbackAdapter(AbstractLZ77CompressorInputStream abstractLZ77CompressorInputStream) {
        this.mode = 5;
        this.target = abstractLZ77CompressorInputStream;
    }


    /**
     * Returns true, meaning download, whenever fileManager.a() is false. Otherwise it returns true
     * only if the server version sorts strictly after the stored one. compareTo is lexicographic,
     * so "10" sorts before "9".
     */
    @Override
    public boolean b(DownLoadFileBean downLoadFileBean) {
        yn fileManager = (yn)this.target;
        Objects.requireNonNull(fileManager);
        String string = downLoadFileBean.getFileAccessInfo().getVersion();
        if (fileManager.a()) {
            String string2 = fileManager.b;
            LogLocation.e("VdrFileManager", "versionNumFromServer is: " + string + ", versionNumSp is: " + string2);
            if (!(string.compareTo(string2) > 0)) return false;
        }
        return true;
    }

    @Override
    public EventListener create(Call call) {
        return EventListener.a((EventListener)this.target, call);
    }

    @Override
    public int d() throws IOException {
        return ((AbstractLZ77CompressorInputStream)this.target).u();
    }

    @Override
    public void a(LZ77Compressor.Block block) throws IOException {
        // Mode 4 expects a BlockLZ4CompressorOutputStream target; every other mode casts the
        // target to SnappyCompressorOutputStream.
        switch (this.mode) {
            default: {
                SnappyCompressorOutputStream stream = (SnappyCompressorOutputStream)this.target;
                // The value is read but not used.
                int ignored = SnappyCompressorOutputStream.f;
                Objects.requireNonNull(stream);
                switch (block.a()) {
                    case LITERAL: {
                        LZ77Compressor.LiteralBlock literalBlock = (LZ77Compressor.LiteralBlock)block;
                        int length = literalBlock.c;
                        // Snappy literal tag: lengths 1–60 put length-1 in the upper six bits,
                        // since subtraction binds tighter than the shift. Length 60 gives 59<<2 =
                        // 236. Tags 240, 244, 248 and 252 mean 1–4 length bytes follow.
                        if (length <= 60) {
                            stream.a(length - 1 << 2, 0, length, literalBlock);
                            break;
                        }
                        if (length <= 256) {
                            stream.a(240, 1, length, literalBlock);
                            break;
                        }
                        if (length <= 65536) {
                            stream.a(244, 2, length, literalBlock);
                            break;
                        }
                        if (length <= 16777216) {
                            stream.a(248, 3, length, literalBlock);
                            break;
                        }
                        stream.a(252, 4, length, literalBlock);
                        break;
                    }
                    case BACK_REFERENCE: {
                        LZ77Compressor.BackReference backReference = (LZ77Compressor.BackReference)block;
                        int length = backReference.b;
                        int offset = backReference.a_5;
                        // One-byte-offset copy: length-4 goes in bits 2–4 and offset bits 8–10 in
                        // bits 5–7, followed by the low offset byte. Length 7, offset 300 (0x12C)
                        // gives tag 1|12|32 = 45, then 44.
                        if (length >= 4 && length <= 11 && offset <= 1024) {
                            length -= 4;
                            stream.b.write(1 | length << 2 | (offset & 0x700) >> 3);
                            stream.b.write(offset & 0xff);
                            break;
                        }
                        // Offsets below 32768 use a two-byte copy (type 2); larger ones use a
                        // four-byte copy (type 3). Both store length-1 in the upper six bits.
                        if (offset < 32768) {
                            length--;
                            stream.b.write(length << 2 | 2);
                            ByteUtils.e(stream.c, offset, 2);
                            break;
                        }
                        length--;
                        stream.b.write(3 | length << 2);
                        ByteUtils.e(stream.c, offset, 4);
                        break;
                    }
                    // Other block types, such as end of data, write nothing for Snappy.
                    default: {
                        break;
                    }
                }
                break;
            }
            case 4: {
                BlockLZ4CompressorOutputStream stream = (BlockLZ4CompressorOutputStream)this.target;
                // The value is read but not used.
                int ignored = BlockLZ4CompressorOutputStream.g;
                Objects.requireNonNull(stream);
                switch (block.a()) {
                    case LITERAL: {
                        LZ77Compressor.LiteralBlock literalBlock = (LZ77Compressor.LiteralBlock)block;
                        BlockLZ4CompressorOutputStream.Pair pair = stream.c(literalBlock.c);
                        // A copy of the block's bytes from b to b+c is added to the current pair
                        // and pushed onto the front of stream.f.
                        byte[] literal = Arrays.copyOfRange(literalBlock.a_5, literalBlock.b, literalBlock.b + literalBlock.c);
                        pair.a.add(literal);
                        stream.f.addFirst(literal);
                        stream.a();
                        break;
                    }
                    case BACK_REFERENCE: {
                        LZ77Compressor.BackReference backReference = (LZ77Compressor.BackReference)block;
                        BlockLZ4CompressorOutputStream.Pair pair = stream.c(backReference.b);
                        // A pair for which a() already holds cannot take another back-reference;
                        // this throws IllegalStateException.
                        if (pair.a()) throw new IllegalStateException();
                        pair.b = backReference.a_5;
                        pair.c = backReference.b;
                        stream.f.addFirst(stream.b(backReference.a_5, backReference.b));
                        stream.a();
                        break;
                    }
                    case EOD: {
                        // End of data: turn the last pairs into a trailing literal run, then write all pending pairs.
                        LinkedList<BlockLZ4CompressorOutputStream.Pair> lastPairs = new LinkedList<>();
                        LinkedList<Integer> pairLengths = new LinkedList<>();
                        int totalLength = 0;
                        // Walks pairs newest first and stops at a pair with d set, or once the
                        // collected lengths reach 12. Collected pairs keep their original order.
                        // Newest lengths 6, 4, 5 give 15 and collect [5, 4, 6].
                        Iterator<BlockLZ4CompressorOutputStream.Pair> iterator = stream.e.descendingIterator();
                        while (iterator.hasNext()) {
                            BlockLZ4CompressorOutputStream.Pair pair = iterator.next();
                            if (pair.d) break;
                            int pairLength = pair.b();
                            pairLengths.addFirst(pairLength);
                            lastPairs.addFirst(pair);
                            totalLength += pairLength;
                            if (totalLength >= 12) break;
                        }
                        for (BlockLZ4CompressorOutputStream.Pair pair : lastPairs) {
                            stream.e.remove(pair);
                        }
                        int size = lastPairs.size();
                        int expandLength = 0;
                        // Sums all collected lengths except the oldest: 4+6 = 10 in that example,
                        // so remaining becomes 2.
                        for (int i = 1; i < size; ++i) {
                            expandLength += pairLengths.get(i).intValue();
                        }
                        BlockLZ4CompressorOutputStream.Pair pair = new BlockLZ4CompressorOutputStream.Pair();
                        if (expandLength > 0) {
                            byte[] byArray = stream.b(expandLength, expandLength);
                            pair.a.addFirst(byArray);
                        }
                        // If no pair was collected, because e is empty or its newest pair has d
                        // set, get(0) throws IndexOutOfBoundsException.
                        BlockLZ4CompressorOutputStream.Pair pair2 = lastPairs.get(0);
                        int remaining = 12 - expandLength;
                        int copyLength = pair2.a() ? pair2.c : 0;
                        // The back-reference is split only if it is at least 4 longer than needed.
                        // remaining 2 with copyLength 9 expands 2 bytes and keeps pair3 with copy
                        // length 7. Otherwise the whole copy is expanded and its literals are
                        // prepended.
                        if (pair2.a() && copyLength >= remaining + 4) {
                            byte[] byArray = stream.b(expandLength + remaining, remaining);
                            pair.a.addFirst(byArray);
                            BlockLZ4CompressorOutputStream.Pair pair3 = new BlockLZ4CompressorOutputStream.Pair();
                            pair3.a.addAll(pair2.a);
                            pair3.b = pair2.b;
                            pair3.c = copyLength - remaining;
                            stream.e.add(pair3);
                        } else {
                            if (pair2.a()) {
                                byte[] byArray = stream.b(expandLength + copyLength, copyLength);
                                pair.a.addFirst(byArray);
                            }
                            Iterator iterator2 = pair2.a.descendingIterator();
                            while (iterator2.hasNext()) {
                                byte[] byArray = (byte[])iterator2.next();
                                pair.a.addFirst(byArray);
                            }
                        }
                        // The literal-only pair goes last. Every pair without d set is then
                        // written to stream.b, and the list is cleared.
                        stream.e.add(pair);
                        for (BlockLZ4CompressorOutputStream.Pair pair4 : stream.e) {
                            if (pair4.d) continue;
                            pair4.d(stream.b);
                        }
                        stream.e.clear();
                        break;
                    }
                    default: {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public boolean test(Object object) {
        return ((Lifecycle.Event)object).equals((Lifecycle.Event)this.target);
    }

    @Override
    public void onRemove() {
        ImageAttachmentView imageAttachmentView = (ImageAttachmentView)this.target;
        // Without a watcher, removal reports nothing. Otherwise the current image list is sent as
        // JSON.
        if (imageAttachmentView.resultWatcher != null) {
            imageAttachmentView.resultWatcher.onResult(new Gson().toJson(imageAttachmentView.getImageLists()));
        }
    }
}
