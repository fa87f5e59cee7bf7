package co.brivedex.easymarket.Sheets;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.common.base.BaseObserver;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the picker sheets: a bottom sheet with a title and a list loaded from the server. When
 * its view is made it runs injectDependencies, shows getTitle() and calls loadItems; a subclass
 * loads through request and fills the list through showItems. The requests still running are
 * dropped when the view goes.
 */
public abstract class BaseSheet extends BottomSheetDialogFragment {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private TextView txtSheetTitle;
    private TextView txtSheetMessage;
    private ProgressBar progressSheet;
    private ListView lvSheet;

    /**
     * Fills the subclass's injected fields; runs before getTitle and loadItems.
     */
    public abstract void injectDependencies();

    public abstract String getTitle();

    /**
     * Starts loading the list, usually through request.
     */
    public abstract void loadItems();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_base, container, false);
        txtSheetTitle = view.findViewById(R.id.txtSheetTitle);
        txtSheetMessage = view.findViewById(R.id.txtSheetMessage);
        progressSheet = view.findViewById(R.id.progressSheet);
        lvSheet = view.findViewById(R.id.lvSheet);

        injectDependencies();
        txtSheetTitle.setText(getTitle());
        loadItems();
        return view;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Runs the request with the loading indicator shown. A response with success 1 goes to
     * onLoaded; any other shows the server's user_message, and a failed call the server error.
     */
    protected <T extends BaseResponse> void request(Observable<T> observable, final OnLoaded<T> onLoaded) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    protected void onStart() {
                        txtSheetMessage.setVisibility(View.GONE);
                        progressSheet.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(T response) {
                        if (response.getSuccess() == 1) {
                            onLoaded.onLoaded(response);
                        } else {
                            showMessage("" + response.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        showMessage(getResources().getString(R.string.serverErorr));
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        progressSheet.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Lists the names; a tap reports the tapped position. An empty list shows the empty text
     * instead.
     */
    protected void showItems(List<String> names, final OnItemClick onItemClick) {
        if (names.isEmpty()) {
            showMessage(getResources().getString(R.string.emptyTitle));
            return;
        }
        lvSheet.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        lvSheet.setOnItemClickListener((parent, view, position, id) -> onItemClick.onItemClick(position));
    }

    /**
     * Lists the items by their names; a tap hands the tapped item to onPicked and closes the
     * sheet.
     */
    protected <T> void showItems(final List<T> items, NameOf<T> nameOf, final OnPicked<T> onPicked) {
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(nameOf.name(item));
        }
        showItems(names, position -> {
            onPicked.onPicked(items.get(position));
            dismiss();
        });
    }

    private void showMessage(String message) {
        txtSheetMessage.setText(message);
        txtSheetMessage.setVisibility(View.VISIBLE);
    }

    protected interface OnLoaded<T> {
        void onLoaded(T response);
    }

    protected interface OnItemClick {
        void onItemClick(int position);
    }

    protected interface NameOf<T> {
        String name(T item);
    }

    protected interface OnPicked<T> {
        void onPicked(T item);
    }
}
