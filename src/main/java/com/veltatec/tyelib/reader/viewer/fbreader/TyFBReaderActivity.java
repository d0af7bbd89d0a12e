/*
 * Opens an e-book off the main thread and then shows it a page at a time. onCreate takes the book
 * from the intent, or copies a content URI into the cache, and runs OpenBookTask or
 * OpenBookmarkTask on io. The resulting BookModel goes to showBook on the main thread, which
 * builds the contents and bookmarks adapters, attaches them to the two ListFragment pages and
 * restores the saved paragraph. Until then catalogsAdapter is null, so the button and pause
 * handlers do nothing. Paragraph positions go to the activity's preferences, and reading time goes
 * to ViewerReadRecorder on a single-thread executor.
 */
package com.veltatec.tyelib.reader.viewer.fbreader;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.viewer.ViewerReadRecorder;
import com.zenvovel.util.TxtCatalogsUtil;
import com.zenvovel.view.adapter.CatalogsAdapter;
import com.zenvovel.view.adapter.FragmentViewPagerAdapter;
import com.zenvovel.view.adapter.MarkersAdapter;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.reader.bookmark.OpenBookTask;
import app.reader.bookmark.OpenBookmarkTask;
import baseadapter.BaseRecyclerAdapter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The e-book reader (epub, mobi, azw3, txt) on the FBReader engine. Started with the action
 * "android.fbreader.action.VIEW" (CommonZipDocOpener): a book extra (FBReaderIntents) and "md5", or for a content
 * URI "path", "doc_name" and "md5". Shows the book a page at a time, its contents and bookmarks lists
 * (CatalogsAdapter, MarkersAdapter), keeps the place per document and records the reading.
 */
public class TyFBReaderActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the open book's place; page text, progress, bookmarks and paragraph jumps all go
     * through it.
     */
    public FBReaderApp readerApp;
    /**
     * Null when the intent has no book extra, until the loading work copies the content URI.
     */
    public Book book;
    public FBReaderApp.Notifier notifier;
    /**
     * May be null; positions are then keyed by the book's path, and ViewerReadRecorder records
     * nothing.
     */
    public String md5;
    /**
     * Null until showBook runs; onClick and onPause use it as the sign that the book is on screen.
     */
    public CatalogsAdapter catalogsAdapter;
    public MarkersAdapter markersAdapter;

    private TextView titleView;
    private TextView textView;
    private TextView progressView;
    private ScrollView scrollView;
    private ViewPager listsPager;
    private Subscription subscription;
    /**
     * A single thread, so each onPause's database work runs in the order it was queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ViewerReadRecorder readRecorder = new ViewerReadRecorder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_fbreader);
        titleView = (TextView) findViewById(R.id.fb_title);
        textView = (TextView) findViewById(R.id.fb_text);
        progressView = (TextView) findViewById(R.id.fb_progress);
        scrollView = (ScrollView) findViewById(R.id.fb_scroll);
        listsPager = (ViewPager) findViewById(R.id.fb_lists);
        for (int id : new int[]{R.id.fb_btn_contents, R.id.fb_btn_bookmark, R.id.fb_btn_prev, R.id.fb_btn_next}) {
            findViewById(id).setOnClickListener(this);
        }

        md5 = getIntent().getStringExtra("md5");
        readerApp = new FBReaderApp();
        // It can be called during the loading work on the io thread, and openFailed shows a toast
        // and finishes, so it is posted to the main thread.
        notifier = new FBReaderApp.Notifier() {
            @Override
            public void showMissingBookNotification(Book missing) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openFailed();
                    }
                });
            }
        };
        book = FBReaderIntents.getBookExtra(getIntent());
        // When a bookmark is given, the book opens there and the saved paragraph is not restored.
        final Bookmark bookmark = FBReaderIntents.getBookmarkExtra(getIntent());
        // Opening and copying run on io; only the model comes back to the main thread.
        subscription = Observable.create(new Observable.OnSubscribe<BookModel>() {
            @Override
            public void call(Subscriber<? super BookModel> subscriber) {
                try {
                    // No book extra means a content URI, which is copied first; a failed copy ends
                    // in onError and openFailed.
                    if (book == null) {
                        book = copyContentBook();
                    }
                    if (bookmark != null) {
                        new OpenBookmarkTask(TyFBReaderActivity.this, bookmark).run();
                    } else {
                        new OpenBookTask(TyFBReaderActivity.this).run();
                    }
                    // a book the engine cannot read went to the notifier
                    BookModel model = readerApp.Model;
                    // A null model emits nothing; the notifier above has already reported the
                    // failure.
                    if (model != null) {
                        // A .txt file with no table of contents gets one parsed from its text, so
                        // the contents list is not empty.
                        if (!model.TOCTree.hasChildren() && book.getPath().toLowerCase(Locale.ROOT).endsWith(".txt")) {
                            TxtCatalogsUtil.parseTxtCatalogs(model);
                        }
                        subscriber.onNext(model);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BookModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Also reached by a failed copy, where book is still null and the toast's title is
                // empty.
                openFailed();
            }

            @Override
            public void onNext(BookModel model) {
                // True only when there is no bookmark; for example, opening from a bookmark keeps
                // the bookmark's place instead of the stored paragraph.
                showBook(model, bookmark == null);
            }
        });
    }

    /** A content URI is read into a file of the app's cache, under the document's name. */
    private Book copyContentBook() throws Exception {
        // Kept under cache/books with the name from doc_name, so a second book with that name
        // overwrites the first.
        File file = new File(new File(getCacheDir(), "books"), getIntent().getStringExtra("doc_name"));
        file.getParentFile().mkdirs();
        InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("path")));
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies the content in 64 KB chunks until read returns -1.
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return new Book(file);
    }

    /**
     * Called on the main thread, both from onError and through the notifier.
     */
    private void openFailed() {
        Toast.makeText(this, getString(R.string.fbreader_open_failed, book != null ? book.getTitle() : ""),
                Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Each document keeps one saved paragraph; a content copy without md5 is keyed by its cache
     * path.
     */
    private String positionKey() {
        return md5 != null ? md5 : book.getPath();
    }

    /**
     * Builds both lists, then restores the place if asked and draws the first page.
     */
    private void showBook(BookModel model, boolean restorePosition) {
        titleView.setText(book.getTitle());
        catalogsAdapter = new CatalogsAdapter(model.TOCTree.subtrees());
        catalogsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Jumps to the entry's paragraph, then hides the lists and redraws.
                readerApp.gotoParagraph(catalogsAdapter.getItem(position).getReference().ParagraphIndex);
                listsPager.setVisibility(View.GONE);
                showPage();
            }
        });
        // Lists the engine's bookmarks at the time showBook runs.
        markersAdapter = new MarkersAdapter(readerApp.getBookmarks());
        markersAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                new OpenBookmarkTask(TyFBReaderActivity.this, markersAdapter.getItem(position)).run();
                listsPager.setVisibility(View.GONE);
                showPage();
            }
        });
        // the row's edit button (MarkersAdapter's child click) renames the bookmark
        markersAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, final int position) {
                // The edit button opens a dialog prefilled with the bookmark's text; OK stores the
                // new text and redraws that one row, and Cancel changes nothing.
                final Bookmark marker = markersAdapter.getItem(position);
                final EditText input = new EditText(TyFBReaderActivity.this);
                input.setText(marker.getText());
                new AlertDialog.Builder(TyFBReaderActivity.this).setTitle(R.string.fbreader_edit).setView(input)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                marker.setText(input.getText().toString());
                                markersAdapter.notifyItemChanged(position);
                            }
                        }).show();
            }
        });
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        // Page 0 is the contents and page 1 the bookmarks, matching the titles below.
        pagerAdapter.setFragments(Arrays.<Fragment>asList(ListFragment.create(0), ListFragment.create(1)));
        pagerAdapter.setTitles(Arrays.asList(getString(R.string.fbreader_contents), getString(R.string.fbreader_bookmarks)));
        listsPager.setAdapter(pagerAdapter);
        // ListFragments the manager already holds may have built their lists while these adapters
        // were still null, since onCreateView reads the fields, so they get them here.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ListFragment && fragment.getView() instanceof RecyclerView) {
                ((RecyclerView) fragment.getView()).setAdapter(
                        fragment.getArguments().getInt("list") == 0 ? catalogsAdapter : markersAdapter);
            }
        }
        // The default of 0 starts a book with no saved place at its first paragraph.
        if (restorePosition) {
            readerApp.gotoParagraph(getPreferences(Context.MODE_PRIVATE).getInt(positionKey(), 0));
        }
        showPage();
    }

    /**
     * Each redraw scrolls back to the top, updates the percentage and marks the current contents
     * entry.
     */
    private void showPage() {
        textView.setText(readerApp.getPageText());
        scrollView.scrollTo(0, 0);
        // The engine's progress is a fraction; 0.25 is shown as 25 here and recorded as 2500 in
        // onPause.
        progressView.setText(getString(R.string.fbreader_progress, readerApp.getProgress() * 100));
        catalogsAdapter.setSelectItem(readerApp.getCurrentTOCElement());
    }

    @Override
    public void onClick(View view) {
        // Before the book is shown, the four buttons do nothing.
        if (catalogsAdapter == null) {
            return;
        }
        int id = view.getId();
        // Toggles the contents and bookmarks pager.
        if (id == R.id.fb_btn_contents) {
            listsPager.setVisibility(listsPager.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.fb_btn_bookmark) {
            // Adds a bookmark at the current place and refreshes the bookmarks list.
            readerApp.addBookmark();
            markersAdapter.notifyDataSetChanged();
            Toast.makeText(this, R.string.fbreader_bookmark_added, Toast.LENGTH_SHORT).show();
        } else {
            // Only prev and next remain, so the next button turns forward and the prev button
            // turns back.
            readerApp.turnPage(id == R.id.fb_btn_next);
            showPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        readRecorder.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (catalogsAdapter != null) {
            // Saves the paragraph under positionKey for showBook to restore.
            getPreferences(Context.MODE_PRIVATE).edit().putInt(positionKey(), readerApp.getParagraphIndex()).apply();
            // Progress is scaled to 0..10000; the recorder skips a null md5.
            readRecorder.onPause(executor, md5, (int) (readerApp.getProgress() * 10000));
        }
    }

    @Override
    protected void onDestroy() {
        // Keeps a load still running from calling showBook or openFailed on a destroyed screen.
        subscription.unsubscribe();
        // Tasks already queued by onPause still run; no new ones are taken.
        executor.shutdown();
        super.onDestroy();
    }

    /** One page of the lists pager: the contents (0) or the bookmarks (1) of the activity's book. */
    public static class ListFragment extends Fragment {
        /**
         * The "list" argument picks the page: 0 for contents, 1 for bookmarks.
         */
        static ListFragment create(int list) {
            ListFragment fragment = new ListFragment();
            Bundle args = new Bundle();
            args.putInt("list", list);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            TyFBReaderActivity activity = (TyFBReaderActivity) getActivity();
            // These adapters are null if the page is built before showBook; showBook's loop sets
            // them later.
            list.setAdapter(getArguments().getInt("list") == 0 ? activity.catalogsAdapter : activity.markersAdapter);
            return list;
        }
    }
}
