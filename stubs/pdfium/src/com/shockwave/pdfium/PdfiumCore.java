// Stand-in for pdfium-android (com.shockwave.pdfium), whose renderer is a native library built for
// Android that the JVM can't load: the members that android-pdf-viewer calls, done by PDFBox (pure
// Java). It opens the document, gives the page count and page sizes, draws a page at the asked
// size and offset into a Bitmap, and reads links, the outline and the metadata.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.shockwave.pdfium.util.Size;

import org.apache.fontbox.FontBoxFont;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.io.RandomAccessReadBufferedFile;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.font.CIDFontMapping;
import org.apache.pdfbox.pdmodel.font.FontMapper;
import org.apache.pdfbox.pdmodel.font.FontMapping;
import org.apache.pdfbox.pdmodel.font.FontMappers;
import org.apache.pdfbox.pdmodel.font.PDCIDSystemInfo;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfiumCore {
    private static final String TAG = PdfiumCore.class.getName();
    /** PDFBox's documents are not safe across threads; the library calls from several. */
    private static final Object lock = new Object();
    private static boolean fontsSet;
    private static final Map<String, TrueTypeFont> deviceFonts = new HashMap<>();

    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    /** Opens the document that the descriptor reads; closing the document closes the descriptor. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] data = new FileInputStream(fd.getFileDescriptor()).readAllBytes();
        PdfDocument document = newDocument(data, password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        synchronized (lock) {
            useDeviceFonts();
            PdfDocument document = new PdfDocument();
            try {
                document.document = Loader.loadPDF(data, password == null ? "" : password);
            } catch (InvalidPasswordException e) {
                throw new PdfPasswordException(e.getMessage());
            }
            document.renderer = new PDFRenderer(document.document);
            return document;
        }
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (lock) {
            return doc.document.getNumberOfPages();
        }
    }

    /** Marks the page open; its "pointer" is its index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (lock) {
            doc.mNativePagesPtr.put(pageIndex, (long) pageIndex);
            return pageIndex;
        }
    }

    /** The page's shown size (crop box, turned by its rotation) in pixels at the screen's density. */
    public Size getPageSize(PdfDocument doc, int index) {
        synchronized (lock) {
            PDRectangle box = shownBox(doc.document.getPage(index));
            return new Size((int) (box.getWidth() * mCurrentDpi / 72), (int) (box.getHeight() * mCurrentDpi / 72));
        }
    }

    /**
     * Draws the page as if it were drawSizeX × drawSizeY pixels with its top left corner at
     * (startX, startY) of the bitmap, on white; the bitmap gets the part that falls on it.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            // PDFBox clears the page's area with the background colour first.
            graphics.setBackground(Color.WHITE);
            graphics.clearRect(0, 0, width, height);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            graphics.translate(startX, startY);
            synchronized (lock) {
                PDRectangle box = shownBox(doc.document.getPage(pageIndex));
                doc.renderer.setAnnotationsFilter(annotation -> renderAnnot);
                doc.renderer.renderPageToGraphics(pageIndex, graphics,
                        drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
            }
        } catch (IOException e) {
            Log.e(TAG, "page " + pageIndex + " not drawn", e);
        } finally {
            graphics.dispose();
        }
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Maps a rectangle in page space (points, y up, as links' bounds are) to the device space of a
     * page drawn at (startX, startY) with size sizeX × sizeY.
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        synchronized (lock) {
            PDRectangle box = doc.document.getPage(pageIndex).getCropBox();
            float scaleX = sizeX / box.getWidth();
            float scaleY = sizeY / box.getHeight();
            float left = startX + (coords.left - box.getLowerLeftX()) * scaleX;
            float right = startX + (coords.right - box.getLowerLeftX()) * scaleX;
            float top = startY + (box.getUpperRightY() - coords.top) * scaleY;
            float bottom = startY + (box.getUpperRightY() - coords.bottom) * scaleY;
            return new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
        }
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (lock) {
            doc.mNativePagesPtr.clear();
            try {
                doc.document.close();
                if (doc.parcelFileDescriptor != null) doc.parcelFileDescriptor.close();
            } catch (IOException e) {
                Log.e(TAG, "document not closed", e);
            }
            doc.parcelFileDescriptor = null;
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        synchronized (lock) {
            PDDocumentInformation info = doc.document.getDocumentInformation();
            PdfDocument.Meta meta = new PdfDocument.Meta();
            meta.title = text(info.getTitle());
            meta.author = text(info.getAuthor());
            meta.subject = text(info.getSubject());
            meta.keywords = text(info.getKeywords());
            meta.creator = text(info.getCreator());
            meta.producer = text(info.getProducer());
            meta.creationDate = text(info.getCOSObject().getString(COSName.CREATION_DATE));
            meta.modDate = text(info.getCOSObject().getString(COSName.MOD_DATE));
            return meta;
        }
    }

    /** The outline, each entry with the index of the page it points to (-1: none). */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        synchronized (lock) {
            List<PdfDocument.Bookmark> list = new ArrayList<>();
            PDDocumentOutline outline = doc.document.getDocumentCatalog().getDocumentOutline();
            if (outline != null) {
                try {
                    addBookmarks(list, outline.children(), doc.document);
                } catch (IOException e) {
                    Log.e(TAG, "outline not read", e);
                }
            }
            return list;
        }
    }

    /** The page's link annotations: bounds in page space, and a target page or an address. */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        synchronized (lock) {
            List<PdfDocument.Link> links = new ArrayList<>();
            try {
                for (PDAnnotation annotation : doc.document.getPage(pageIndex).getAnnotations()) {
                    if (!(annotation instanceof PDAnnotationLink)) continue;
                    PDAnnotationLink link = (PDAnnotationLink) annotation;
                    PDRectangle r = link.getRectangle();
                    PDAction action = link.getAction();
                    PDDestination destination = link.getDestination();
                    if (destination == null && action instanceof PDActionGoTo) {
                        destination = ((PDActionGoTo) action).getDestination();
                    }
                    links.add(new PdfDocument.Link(
                            new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY()),
                            pageOf(doc.document, destination),
                            action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null));
                }
            } catch (IOException e) {
                Log.e(TAG, "links of page " + pageIndex + " not read", e);
            }
            return links;
        }
    }

    private static void addBookmarks(List<PdfDocument.Bookmark> list, Iterable<PDOutlineItem> items, PDDocument document)
            throws IOException {
        for (PDOutlineItem item : items) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = text(item.getTitle());
            PDPage page = item.findDestinationPage(document);
            bookmark.pageIdx = page == null ? -1 : document.getPages().indexOf(page);
            addBookmarks(bookmark.getChildren(), item.children(), document);
            list.add(bookmark);
        }
    }

    private static Integer pageOf(PDDocument document, PDDestination destination) throws IOException {
        if (destination instanceof PDNamedDestination) {
            destination = document.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) destination);
        }
        if (!(destination instanceof PDPageDestination)) return null;
        int index = ((PDPageDestination) destination).retrievePageNumber();
        return index < 0 ? null : index;
    }

    private static PDRectangle shownBox(PDPage page) {
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 == 0 ? box : new PDRectangle(box.getHeight(), box.getWidth());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * A font that the document names but doesn't embed is drawn, as on a device, with the
     * device's own font for that script (a CJK one for Chinese, Japanese and Korean CID fonts)
     * when PDFBox finds none of its own.
     */
    private static void useDeviceFonts() {
        if (fontsSet) return;
        fontsSet = true;
        FontMapper standard = FontMappers.instance();
        FontMappers.set(new FontMapper() {
            @Override
            public FontMapping<TrueTypeFont> getTrueTypeFont(String baseFont, PDFontDescriptor descriptor) {
                return standard.getTrueTypeFont(baseFont, descriptor);
            }

            @Override
            public FontMapping<FontBoxFont> getFontBoxFont(String baseFont, PDFontDescriptor descriptor) {
                return standard.getFontBoxFont(baseFont, descriptor);
            }

            @Override
            public CIDFontMapping getCIDFont(String baseFont, PDFontDescriptor descriptor, PDCIDSystemInfo info) {
                CIDFontMapping mapping = standard.getCIDFont(baseFont, descriptor, info);
                TrueTypeFont device = mapping.isFallback() && info != null ? deviceFont(info.getOrdering()) : null;
                return device == null ? mapping : new CIDFontMapping(null, device, true);
            }
        });
    }

    /**
     * The device's font for the script of a CID ordering (GB1, CNS1, Japan1, Korea1), from its font
     * folder (/system/fonts; under Robolectric the folder its native runtime copies them to):
     * that script's face of Noto Sans CJK, else Droid Sans Fallback; null if it has neither.
     */
    private static TrueTypeFont deviceFont(String ordering) {
        String script = "GB1".equals(ordering) ? "sc" : "CNS1".equals(ordering) ? "tc"
                : "Japan1".equals(ordering) ? "jp" : "Korea1".equals(ordering) ? "kr" : null;
        if (script == null) return null;
        if (deviceFonts.containsKey(script)) return deviceFonts.get(script);
        File folder = new File(System.getProperty("robolectric.nativeruntime.fontdir", "/system/fonts"));
        File cjk = new File(folder, "NotoSansCJK-Regular.ttc");
        File fallback = new File(folder, "DroidSansFallback.ttf");
        TrueTypeFont font = null;
        try {
            if (cjk.isFile()) font = new TrueTypeCollection(cjk).getFontByName("NotoSansCJK" + script + "-Regular");
            if (font == null && fallback.isFile()) font = new TTFParser().parse(new RandomAccessReadBufferedFile(fallback));
        } catch (IOException e) {
            Log.e(TAG, "no font of " + folder + " read", e);
        }
        if (font != null) deviceFonts.put(script, font);
        return font;
    }
}
