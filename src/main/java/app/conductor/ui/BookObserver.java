/*
 * Routes LiveData updates to a BookListFragment, and kind picks how each one is handled. Kind 0
 * takes a LinkedList of sections for the adapter. Kind 1 takes a Float text scale and redraws. Any
 * other kind takes an Integer and scrolls the list to that position, so a wrong kind makes the
 * cast fail.
 */
package app.conductor.ui;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.LinkedList;

import app.results.BookSectionAdapter;

public final class BookObserver implements Observer {
    public final int kind;
    public final BookListFragment owner;

    public BookObserver(BookListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        BookListFragment fragment = owner;
        switch (kind) {
            case 0:
                LinkedList list = (LinkedList) t;
                fragment.getClass();
                Log.i("c", "getBookData().observe");
                fragment.adapter.submitList(list);
                // Besides submitList, the same list is written into adapter.items and
                // notifyDataSetChanged rebinds every row.
                BookSectionAdapter adapter2 = fragment.adapter;
                adapter2.items = list;
                adapter2.notifyDataSetChanged();
                break;
            case 1:
                Float f2 = (Float) t;
                fragment.getClass();
                Log.i("c", "onChanged");
                fragment.adapter.textScale = f2;
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                Integer integer = (Integer) t;
                fragment.getClass();
                Log.i("c", "getBookBookmark().observe");
                fragment.recyclerView.scrollToPosition(integer);
                break;
        }
    }
}
