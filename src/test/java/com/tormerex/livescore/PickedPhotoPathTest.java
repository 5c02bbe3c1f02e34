/*
 * Checks that MediaUtils.getFilePath turns document URIs from the downloads and media documents
 * providers into file paths. MediaFiles is registered under the media store authority and answers
 * queries on the external files table with a _data path built from the first selection argument,
 * so a looked-up id shows up in the returned path. pathOf registers a documents provider for the
 * authority first, so DocumentsContract recognises the built URI as a document.
 */
package com.tormerex.livescore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.media.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The path of a photo picked through a documents provider, as ChoosePhotoActivity asks for it. */
@RunWith(RobolectricTestRunner.class)
public class PickedPhotoPathTest {

    /** The media store's table of all files: a row's path is /files/ and its id. */
    public static class MediaFiles extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has only the _data column; queries on other URIs get it empty, so a
            // lookup through the wrong table yields no row.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            if (uri.equals(MediaStore.Files.getContentUri("external"))) {
                // args[0] is the id the caller passes as the selection argument; id 7 gives the
                // row /files/7.
                cursor.addRow(new Object[] {"/files/" + args[0]});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Registers a documents provider for the authority so the URI counts as a document, then
     * resolves the URI built from documentId.
     */
    static String pathOf(String authority, String documentId) {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = authority;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        return MediaUtils.getFilePath(context, DocumentsContract.buildDocumentUri(authority, documentId));
    }

    @Test
    public void downloadsWithNewerIdsAndDocumentsOfOtherTypesGiveTheirPaths() {
        // Installs MediaFiles as the media store so each id lookup resolves to /files/ plus that
        // id.
        Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        // A raw: id already carries the path, which comes back as it is.
        assertEquals("/storage/emulated/0/Download/a.jpg", pathOf("com.android.providers.downloads.documents", "raw:/storage/emulated/0/Download/a.jpg"));
        // An msf: id is looked up in the files table, so msf:7 gives /files/7.
        assertEquals("/files/7", pathOf("com.android.providers.downloads.documents", "msf:7"));
        // The media document id is split at the colon and its number looked up in the files table,
        // so document:8 gives /files/8.
        assertEquals("/files/8", pathOf("com.android.providers.media.documents", "document:8"));
    }
}
