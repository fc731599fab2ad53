/*
 * Shows StateFragment at work over a hand-written DataModel. ModelProvider.model is set before the
 * host activity is built, and the fragment added under the tag "names" follows that model. Each
 * load or loaded call notifies every observer, and the fragment's refresh then decides which of
 * its loading, empty and content views is visible. NamesFragment builds its own labelled state
 * views inside contentFrame and fills the content text from the model. PlainFragment keeps the
 * default views. print turns the visible state into a string and echoes it.
 */
package mobi.galrifen.mvc.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The StateFragment example, also its test: a fragment over a small list model shows the loading
 * view, then the empty view, then the content, and prints what shows at each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StateFragmentExampleTest {

    /** A list of names that loads when asked and is told when the load ends. */
    static class NamesModel implements DataModel<String> {
        /**
         * Holds the last loaded result; isEmpty reads it.
         */
        final List<String> names = new ArrayList<String>();
        final List<ModelObserver> observers = new ArrayList<ModelObserver>();
        /**
         * True from load until loaded; read through isLoading to decide on the loading view.
         */
        boolean loading;

        @Override
        public void load() {
            // The flag is set before notifying, so observers already see the loading state.
            loading = true;
            changed();
        }

        void loaded(List<String> result) {
            loading = false;
            // Replaces the previous names rather than appending to them.
            names.clear();
            names.addAll(result);
            changed();
        }

        private void changed() {
            // Loops over a copy, so an observer that adds or removes itself during its callback
            // does not cause a ConcurrentModificationException.
            for (ModelObserver observer : new ArrayList<ModelObserver>(observers)) {
                observer.onDataChanged();
            }
        }

        @Override
        public void addObserver(ModelObserver observer) {
            observers.add(observer);
        }

        @Override
        public void removeObserver(ModelObserver observer) {
            // List.remove drops only the first equal entry, so an observer added twice stays
            // registered once.
            observers.remove(observer);
        }

        @Override
        public boolean isEmpty() {
            return names.isEmpty();
        }

        @Override
        public boolean isLoading() {
            return loading;
        }
    }

    public static class NamesFragment extends StateFragment<String> {
        TextView content;
        View loading;
        View empty;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A bare FrameLayout is enough; the state views are added in onViewReady.
            return new FrameLayout(getActivity());
        }

        @Override
        public void onViewReady(View view, Bundle savedInstanceState) {
            content = new TextView(getActivity());
            // label casts the views from createLoadingView and createEmptyView to TextView, so
            // this fragment relies on both being TextViews.
            loading = label(createLoadingView(), "Loading...");
            empty = label(createEmptyView(), "No names yet");
            // Registering the views tells StateFragment which view to show for each state; they
            // are also added to contentFrame so they are on screen.
            setLoadingView(loading);
            setEmptyView(empty);
            contentFrame.addView(content);
            contentFrame.addView(loading);
            contentFrame.addView(empty);
        }

        private View label(View view, String text) {
            ((TextView) view).setText(text);
            return view;
        }

        @Override
        protected void refresh() {
            // super.refresh switches the state views, and the content text is then set from the
            // names list, so Bella and Max give "[Bella, Max]".
            super.refresh();
            content.setText(((NamesModel) getModel()).names.toString());
        }

        String showing() {
            // Loading wins over empty, and content is reported only when neither is visible, with
            // its text appended.
            return loading.getVisibility() == View.VISIBLE ? "loading"
                    : empty.getVisibility() == View.VISIBLE ? "empty" : "content " + content.getText();
        }
    }

    /** Keeps the default state views. */
    public static class PlainFragment extends StateFragment<String> {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(getActivity());
        }
    }

    public static class HostActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // Id 1 is the container the fragments are added into, in both tests.
            root.setId(1);
            setContentView(root);
            // commit is not immediate, but by the time setup returns the fragment can be found by
            // its tag.
            getFragmentManager().beginTransaction().add(1, new NamesFragment(), "names").commit();
        }
    }

    @Test
    public void stateViewsFollowTheModel() {
        NamesModel model = new NamesModel();
        // Set before the activity is built so the fragment created during setup finds this model.
        ModelProvider.model = model;
        Activity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        NamesFragment fragment = (NamesFragment) host.getFragmentManager().findFragmentByTag("names");

        // Only load sets the loading flag, so the fragment has already called it while starting.
        assertEquals("loading", print(fragment));
        // An empty result ends the load and brings up the empty view.
        model.loaded(new ArrayList<String>());
        assertEquals("empty", print(fragment));
        List<String> names = new ArrayList<String>();
        names.add("Bella");
        names.add("Max");
        model.loaded(names);
        assertEquals("content [Bella, Max]", print(fragment));
    }

    @Test
    public void defaultStateViewsFollowTheModel() {
        NamesModel model = new NamesModel();
        ModelProvider.model = model;
        Activity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PlainFragment fragment = new PlainFragment();
        // commitNow adds the fragment at once, so it is attached before the model changes.
        host.getFragmentManager().beginTransaction().add(1, fragment).commitNow();
        // The default views must handle the change without throwing; the only check is that the
        // fragment is still resumed.
        model.loaded(new ArrayList<String>());
        assertTrue(fragment.isResumed());
    }

    private static String print(NamesFragment fragment) {
        String showing = fragment.showing();
        // Printing each state to standard output lets the test also serve as a runnable example.
        System.out.println("StateFragment shows: " + showing);
        return showing;
    }
}
