/*
 * Each tab is made with newInstance and a category id. When its view is created, it unseals the
 * full glossary asset, keeps that category's terms and shows them through GlossaryAdapter.
 * loadGlossary and showTerms are static so that FavoriteWordsFragment can reuse them with its own
 * filter.
 */
package com.garnero.neet_biology_chapterwise_solutions.glossary;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import adapters.GlossaryAdapter;
import security.CipherKeys;

/** One glossary tab: the terms of its category id. */
public class GlossaryPageFragment extends Fragment {
    /** Preferences holding the favourite terms: key = term id, value true. */
    public static final String FAVORITE_WORDS = "favorite_words";

    /**
     * The id goes into the arguments bundle, which is restored when the fragment is recreated, and
     * onCreateView reads it back from there.
     */
    public static GlossaryPageFragment newInstance(int categoryId) {
        GlossaryPageFragment fragment = new GlossaryPageFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This throws if the fragment was built without arguments, that is, other than through
        // newInstance.
        int categoryId = requireArguments().getInt("category_id");
        // The whole asset is unsealed again on every view creation and then narrowed to this tab's
        // category.
        List<Glossary> terms = loadGlossary(requireContext()).stream()
                .filter(term -> term.getCategoryId() == categoryId).collect(Collectors.toList());
        return showTerms(inflater, container, terms);
    }

    /** Inflates the term list layout with the given terms. */
    public static View showTerms(LayoutInflater inflater, ViewGroup container, List<Glossary> terms) {
        View rootView = inflater.inflate(R.layout.fragment_glossary_page, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_glossary);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new GlossaryAdapter(terms));
        return rootView;
    }

    /** Unseals glossary_2/glossary.txt and sets each term's favourite flag from the preferences. */
    public static List<Glossary> loadGlossary(Context context) {
        List<Glossary> list = new ArrayList<>();
        // Try-with-resources closes both streams, whether reading succeeds or fails.
        try (InputStream inputStream = context.getAssets().open("glossary_2/glossary.txt");
             ObjectInputStream ois = new ObjectInputStream(inputStream)) {
            // The asset is a serialized List of SealedObject, and each entry holds one Glossary
            // term.
            List<SealedObject> sealed = (List<SealedObject>) ois.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            // One cipher is set up once and reused to unseal every entry.
            cipher.init(Cipher.DECRYPT_MODE, CipherKeys.getKey());
            SharedPreferences favorites = context.getSharedPreferences(FAVORITE_WORDS, Context.MODE_PRIVATE);
            for (SealedObject sealedObject : sealed) {
                Glossary term = (Glossary) sealedObject.getObject(cipher);
                // The preference key is the term id as text. A missing key counts as false, which
                // gives a flag of 0.
                term.setFavorite(favorites.getBoolean(String.valueOf(term.getId()), false) ? 1 : 0);
                list.add(term);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
