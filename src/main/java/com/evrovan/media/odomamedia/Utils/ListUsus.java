/*
 * Picks a random subset of a list without repeats, returning the input list itself when every
 * element is requested.
 */
package com.evrovan.media.odomamedia.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListUsus<E> {


    /**
     * Draws from a copy and removes each chosen element, so no position is picked twice; for five
     * elements and amount 2 it draws from 5, then 4. Null gives null, and zero or negative amount
     * gives an empty list.
     */
    public List<E> waehleZufaelligeVonListe(List<E> list, int amount) {

        if (list == null) {
            return null;
        }

        ArrayList liste = new ArrayList();

        if (amount > list.size()) {
            amount = list.size();
        }

        if (amount == list.size()) {
            return list;
        }

        int rnd;

        ArrayList newList = new ArrayList(list);

        while (liste.size() < amount) {
            rnd = IntegerUsus.randInt(0, newList.size() - 1);
            liste.add(newList.get(rnd));
            newList.remove(rnd);
        }


        return liste;
    }
}
