// Stand-in for Firebase Firestore's collection and document references: each knows its path.
package com.google.firebase.firestore

class FirebaseFirestore {
    /**
     * Any path is accepted here, while Firestore's collection() throws IllegalArgumentException
     * for a path with an even number of segments.
     */
    fun collection(path: String) = CollectionReference(path)
}

class CollectionReference(val path: String) {
    fun document(id: String) = DocumentReference("$path/$id")
}

class DocumentReference(val path: String) {
    fun collection(id: String) = CollectionReference("$path/$id")
}
