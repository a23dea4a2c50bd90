package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Stands in for the window manager's list of root views: every call goes to the real list in
 * delegate, and each view added or removed is reported through the dispatcher.
 */
public class ObservedViewList extends ArrayList<View> {
    public ArrayList<View> delegate;
    private final ViewDispatcher dispatcher;

    public ObservedViewList(ArrayList<View> delegate, ViewDispatcher dispatcher) {
        this.delegate = delegate;
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean add(View view) {
        boolean added = delegate.add(view);
        dispatcher.dispatchToListeners(view, ViewAddedAdapter.INSTANCE);
        return added;
    }

    @Override
    public void add(int index, View view) {
        delegate.add(index, view);
        dispatcher.dispatchToListeners(view, ViewAddedAdapter.INSTANCE);
    }

    @Override
    public View remove(int index) {
        View view = delegate.remove(index);
        dispatcher.dispatchRemoved(view);
        return view;
    }

    @Override
    public boolean remove(Object o) {
        if (!delegate.remove(o)) return false;
        dispatcher.dispatchRemoved(o);
        return true;
    }

    @Override
    public View get(int index) {
        return delegate.get(index);
    }

    @Override
    public View set(int index, View view) {
        return delegate.set(index, view);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public int indexOf(Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Iterator<View> iterator() {
        return delegate.iterator();
    }

    @Override
    public ListIterator<View> listIterator() {
        return delegate.listIterator();
    }

    @Override
    public ListIterator<View> listIterator(int index) {
        return delegate.listIterator(index);
    }

    @Override
    public List<View> subList(int fromIndex, int toIndex) {
        return delegate.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return delegate.toArray(a);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
