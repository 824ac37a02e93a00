// Stand-in for ZzLettersSideBar (me.zhouzhuo.zzletterssidebar.ZzLetterSideBar): the A-Z,# index bar beside a sorted
// list; touching a letter shows it in the given TextView and jumps the list to the first row of that letter.
package me.zhouzhuo.zzletterssidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import me.zhouzhuo.zzletterssidebar.adapter.BaseSortListViewAdapter;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;

public class ZzLetterSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touched = -1;
    private AbsListView listView;
    private BaseSortListViewAdapter adapter;
    private TextView dialog;
    private OnLetterTouchListener listener;

    public ZzLetterSideBar(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the bar's XML attributes, so the text colours and size are fixed,
     * unlike the library, which takes them from its styled attributes.
     */
    public ZzLetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /** Links the bar to the list it scrolls, that list's adapter, the letter overlay and the app's listener. */
    public void setLetterTouchListener(AbsListView listView, BaseSortListViewAdapter adapter, TextView dialog,
                                       OnLetterTouchListener listener) {
        this.listView = listView;
        this.adapter = adapter;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touched ? Color.parseColor("#D90036") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != touched) {
                    touched = index;
                    onLetter(LETTERS[index]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                invalidate();
                if (dialog != null) {
                    dialog.setVisibility(GONE);
                }
                if (listener != null) {
                    listener.onActionUp();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onLetter(String letter) {
        if (dialog != null) {
            dialog.setText(letter);
            dialog.setVisibility(VISIBLE);
        }
        int position = adapter == null ? -1 : adapter.getPositionForLetter(letter);
        if (position != -1 && listView != null) {
            int headers = listView instanceof ListView ? ((ListView) listView).getHeaderViewsCount() : 0;
            listView.setSelection(position + headers);
        }
        if (listener != null) {
            listener.onLetterTouch(letter, position);
        }
    }
}
