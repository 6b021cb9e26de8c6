/*
 * Loads an array of Model records from the bundled borders.json asset when the screen is created,
 * and on each press of the submit button writes every one of them to Firestore. Parsing happens
 * only in onCreate, so each upload sends what the asset held at launch.
 */
package com.caltavia.android2.detail

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.caltavia.android2.R
import com.caltavia.android2.model.Model

class AddImagesData : AppCompatActivity() {

    private val models = ArrayList<Model>()
    private lateinit var btnSubmit: Button

    private lateinit var db: FirebaseFirestore

    /**
     * Each model is stored at data/v1/borders/<firebaseName> with set, which replaces any document
     * already there, so two models sharing a firebaseName leave only the later write; one toast
     * appears per model.
     */
    fun uploadModels() {
        for(model in models){
            db.collection("data").document("v1").collection("borders").document(model.firebaseName).set(model)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Toast.makeText(this, "Insert OK", Toast.LENGTH_SHORT).show()
                    }
                    else {
                        Toast.makeText(this, "Insert failed", Toast.LENGTH_SHORT).show()
                        Log.d("FirebaseError", "Error inserting data: ${task.exception}")
                    }


                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_images_data)

        btnSubmit = findViewById(R.id.btnAddMem)
        db = FirebaseFirestore.getInstance()
        assets.open("borders.json").reader().use { models.addAll(Gson().fromJson(it, Array<Model>::class.java)) }



        Log.d("TAGsdgfsd", "onCreate: $models")

        btnSubmit.setOnClickListener {
            uploadModels()
        }
    }
}
