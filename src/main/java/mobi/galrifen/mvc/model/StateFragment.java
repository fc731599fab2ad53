/*
 * Shows a loading or empty placeholder over a fragment's content, based on the state of a shared
 * data model. When the view is created, it builds and hides both placeholders, runs the subclass
 * hook, then starts the model load. The fragment listens to the model only while resumed, and each
 * change notification re-runs refresh.
 */
package mobi.galrifen.mvc.model;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class StateFragment<E> extends Fragment implements ModelObserver {

    protected FrameLayout contentFrame;
    private View emptyView;
    private View loadingView;

    private ViewState state = ViewState.NORMAL;

    public static enum ViewState {
        NORMAL,
        LOADING,
        EMPTY,
        ERROR
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view returned for this fragment must be a FrameLayout, or this cast throws
        // ClassCastException.
        contentFrame = (FrameLayout) view;
        emptyView = createEmptyView();
        loadingView = createLoadingView();
        hideStateViews();
        onViewReady(view, savedInstanceState);
        // The load starts after onViewReady, so subclass setup is finished first.
        getModel().load();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    protected void hideStateViews() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void onViewReady(View view, Bundle savedInstanceState) {
    }

    /**
     * Every instance shares the static ModelProvider.model unless a subclass overrides this.
     */
    protected DataModel<E> getModel() { return ModelProvider.model; }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is registered only between onResume and onPause, and the refresh here picks
        // up changes that happened while paused.
        getModel().addObserver(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        getModel().removeObserver(this);
    }

    @Override
    public void onDataChanged() {
        refresh();
    }

    protected void updateStateViews() {
        // The views from createEmptyView and createLoadingView, unless setEmptyView and
        // setLoadingView replaced them.
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Both views are set to GONE first, so at most one is visible; NORMAL and ERROR leave both
        // hidden.
        ViewState state = computeState();
        switch (state) {
            case LOADING:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    protected void refresh() {
        updateStateViews();
    }

    // Loading takes precedence over an empty model.
    private ViewState computeState() {
        ViewState state = ViewState.NORMAL;
        // For example, a model that is loading and also empty yields LOADING.
        if (isLoading()) {
            state = ViewState.LOADING;
        } else if (getModel().isEmpty()) {
            state = ViewState.EMPTY;
        }
        return state;
    }

    public boolean isLoading() {
        return getModel().isLoading();
    }

    protected View createLoadingView() {
        return new TextView(getActivity().getApplicationContext());
    }

    protected View createEmptyView() {
        return new TextView(getActivity().getApplicationContext());
    }
}
