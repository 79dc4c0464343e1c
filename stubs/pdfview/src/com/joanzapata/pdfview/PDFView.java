// Stand-in for the joanzapata PDFView library: shows one page of a PDF file at a time, rendered
// with the platform's PdfRenderer and fitted to the view's width; a swipe (up/left for the next,
// down/right for the previous page, when enabled) turns pages.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private Bitmap pageBitmap;
    private int currentPage;
    private boolean swipeVertical;
    private boolean swipeEnabled = true;
    private OnPageChangeListener pageChangeListener;
    private OnDrawListener drawListener;
    private final GestureDetector gestures;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                float speed = swipeVertical ? vy : vx;
                if (!swipeEnabled || Math.abs(speed) < 200) {
                    return false;
                }
                jumpTo(currentPage + (speed < 0 ? 2 : 0));
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    /** The shown page, 0-based. */
    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the given page (1-based). */
    public void jumpTo(int page) {
        if (renderer == null) {
            return;
        }
        int index = Math.max(0, Math.min(page - 1, renderer.getPageCount() - 1));
        if (index != currentPage || pageBitmap == null) {
            currentPage = index;
            renderPage();
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(currentPage + 1, renderer.getPageCount());
            }
        }
    }

    private void renderPage() {
        try (PdfRenderer.Page page = renderer.openPage(currentPage)) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = Math.max(1, (int) ((float) page.getHeight() * width / page.getWidth()));
            pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } catch (RuntimeException e) {
            Log.w("PDFView", "Cannot render page " + currentPage, e);
            pageBitmap = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
            if (drawListener != null) {
                drawListener.onLayerDrawn(canvas, pageBitmap.getWidth(), pageBitmap.getHeight(),
                        currentPage);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycle();
    }

    public void recycle() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException | RuntimeException ignored) {
            // already closed
        }
        renderer = null;
        descriptor = null;
    }

    private void open(File file, int defaultPage, OnLoadCompleteListener loadListener) {
        recycle();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            Log.w("PDFView", "Cannot open " + file, e);
            recycle();
            return;
        }
        if (loadListener != null) {
            loadListener.loadComplete(renderer.getPageCount());
        }
        pageBitmap = null;
        currentPage = -1;
        jumpTo(defaultPage);
    }

    /** The options of loading one file. */
    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnDrawListener onDraw;
        private boolean vertical;
        private boolean swipe = true;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        /** The stand-in has no minimap; the option is kept. */
        public Configurator showMinimap(boolean show) {
            return this;
        }

        public Configurator swipeVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public void load() {
            pageChangeListener = onPageChange;
            drawListener = onDraw;
            swipeVertical = vertical;
            swipeEnabled = swipe;
            open(file, defaultPage, onLoad);
        }
    }
}
