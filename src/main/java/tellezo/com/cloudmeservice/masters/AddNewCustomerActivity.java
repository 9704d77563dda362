/*
 * Collects a new customer's details, checks that the name, mobile, country and state are present,
 * and posts them to the server as a JSON array holding one object. Country and state come from
 * autocomplete fields backed by fixed in-memory lists. Picking a dropdown entry sets textCountry
 * or textState, which are only used to pass validation. The posted values are read from the
 * fields' text when the form is submitted. On a successful response the customer list screen is
 * opened.
 */
package tellezo.com.cloudmeservice.masters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import tellezo.com.cloudmeservice.BaseActivity;
import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.masters.adapter.CountryAdapter;
import tellezo.com.cloudmeservice.masters.adapter.StateAdapter;
import tellezo.com.cloudmeservice.masters.models.Country;
import tellezo.com.cloudmeservice.masters.models.State;
import tellezo.com.cloudmeservice.masters.retetrofitWebService.MasterService;
import tellezo.com.cloudmeservice.utils.serverconnection.ServiceGenerator;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewCustomerActivity extends BaseActivity {
    private EditText editName;
    private EditText editAddress;
    private EditText editVatNo;
    private EditText editLandline;
    private EditText editMobile;
    private EditText editEmail;
    private EditText editState;
    private EditText editCurrency;
    private EditText editCreditLimit;
    private EditText editPaymentDues;
    private Button buttonSubmit;
    /**
     * Stays null until an entry is picked from the country dropdown, and is never reset
     * afterwards.
     */
    private String textCountry = null;
    /**
     * Stays null until a state is picked. Editing the text after a pick leaves it set, so
     * validation still passes.
     */
    private String textState = null;
    private CountryAdapter cAp;
    private AutoCompleteTextView autoCompleteCountry;
    private AutoCompleteTextView autoCompleteState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_customer);

        {
            editName = findViewById(R.id.edit_amount);
            editAddress = findViewById(R.id.edit_address);
            editVatNo = findViewById(R.id.edit_vat_no);
            editLandline = findViewById(R.id.edit_landline);
            editMobile = findViewById(R.id.edit_mobile);
            editEmail = findViewById(R.id.spinner_payment_cards);
        }


        {
            // The country dropdown offers a single fixed entry with its own id.
            ArrayList<Country> countryArrayList = new ArrayList<>();

            Country cTry = new Country();
            cTry.setCountry_name("United Arab Emirates");
            cTry.setId("256");

            countryArrayList.add(cTry);


            // Six fixed state names, built without ids.
            ArrayList<State> stateArrayList = new ArrayList<>();

            State state = new State();
            state.setState_name("Ajman");
            stateArrayList.add(state);

            state = new State();
            state.setState_name("Fujairah");
            stateArrayList.add(state);

            state = new State();
            state.setState_name("Sharjah");
            stateArrayList.add(state);

            state = new State();
            state.setState_name("Dubai");
            stateArrayList.add(state);

            state = new State();
            state.setState_name("Umm al qaiwain");
            stateArrayList.add(state);

            state = new State();
            state.setState_name("Ras al Khaymah");
            stateArrayList.add(state);

            // State
            autoCompleteState = findViewById(R.id.auto_select_state);
            // A threshold of 1 makes suggestions appear after the first typed character.
            autoCompleteState.setThreshold(1);
            final StateAdapter stAdapter = new StateAdapter(this, stateArrayList);
            autoCompleteState.setAdapter(stAdapter);
            autoCompleteState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    {
                        // The adapter's items are State objects, so the clicked entry can be cast
                        // back to read its name.
                        State st = (State) adapterView.getItemAtPosition(position);
                        textState = st.getState_name();
                    }
                }
            });


            autoCompleteCountry = findViewById(R.id.auto_select_country);
            // Same one-character threshold as the state field.
            autoCompleteCountry.setThreshold(1);
            cAp = new CountryAdapter(this, countryArrayList);
            autoCompleteCountry.setAdapter(cAp);

            autoCompleteCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    {
                        Country ctry = (Country) adapterView.getItemAtPosition(position);
                        // Only the name is kept. The id set on the Country is not read anywhere
                        // here.
                        textCountry = ctry.getCountry_name();
                    }
                }
            });
            // This is the same view as autoCompleteState; AutoCompleteTextView extends EditText.
            // Its text is what gets sent as ddlstate, not textState.
            editState = findViewById(R.id.auto_select_state);
            editCurrency = findViewById(R.id.edit_currency);
            editCreditLimit = findViewById(R.id.edit_credit_limit);
            editPaymentDues = findViewById(R.id.edit_payment_dues);

            buttonSubmit = findViewById(R.id.button_submit);

        }


        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: name, mobile, country pick,
                // then state pick. Only the first two mark the field with an error, while the
                // others show a toast.
                if (isEmpty(editName.getText().toString())) {
                    editName.setError("Please Enter Name");
                } else if (isEmpty(editMobile.getText().toString())) {
                    editMobile.setError("Enter a Valid Mobile No");
                } else if (textCountry == null || textCountry.equals("")) {

                    Toast.makeText(AddNewCustomerActivity.this, "Please Select Country.", Toast.LENGTH_SHORT).show();
                } else if (textState == null || textState.equals("")) {
                    Toast.makeText(AddNewCustomerActivity.this, "Please Select State.", Toast.LENGTH_SHORT).show();
                } else {
                    // With no stored token the default is an empty string, so the header becomes
                    // just "Bearer ".
                    String auth_token = SharedPreferenceSingleTon.getInstance().
                            getValue("TOKEN", new String(""));

                    MasterService masterService = ServiceGenerator.
                            createService(MasterService.class, "Bearer " + auth_token);
                    // The server receives an array wrapping a single object, for example
                    // [{"ddlcompany":"…","txtname":"…",…}], not a bare object.
                    JSONArray json_array = new JSONArray();//Json array
                    try {
                        JSONObject jsonobject_1 = new JSONObject();//create json object

                        // Company and location codes come from shared preferences, falling back to
                        // empty strings.
                        jsonobject_1.put("ddlcompany", SharedPreferenceSingleTon.getInstance().
                                getValue("COMPANY_CODE", ""));
                        jsonobject_1.put("ddlLocation", SharedPreferenceSingleTon.getInstance().
                                getValue("LOCATION_CODE", ""));
                        jsonobject_1.put("txtname", editName.getText().toString());//add to object
                        jsonobject_1.put("txtaddress", editAddress.getText().toString());
                        jsonobject_1.put("txtvatno", editVatNo.getText().toString());
                        jsonobject_1.put("txtlandno", editLandline.getText().toString());
                        jsonobject_1.put("txtmob", editMobile.getText().toString());
                        jsonobject_1.put("txtemail", editEmail.getText().toString());
                        // The country sent is the typed text of the field, not textCountry.
                        jsonobject_1.put("ddlcountry", autoCompleteCountry.getText().toString());
                        jsonobject_1.put("ddlstate", editState.getText().toString());
                        jsonobject_1.put("txtcurrency", editCurrency.getText().toString());
                        jsonobject_1.put("txtcrlimit", editCreditLimit.getText().toString());
                        jsonobject_1.put("txtduedays", editPaymentDues.getText().toString());


                        json_array.put(jsonobject_1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String amcString = json_array.toString();
                    // The request is sent as one JSON string built from the array.
                    Call<String> call = masterService.addnewCustomer(amcString);
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful()) {
                                // This form is not finished, so going back from the customer list
                                // returns to it.
                                startActivity(new Intent(AddNewCustomerActivity.this, CustomerActivity.class));

                            } else {
                                // A non-2xx reply shows the code glued to the word, e.g.
                                // "Response422".
                                Toast.makeText(AddNewCustomerActivity.this,
                                        "Response" + response.code(),
                                        Toast.LENGTH_SHORT).show();
                            }
                            int statusCode = response.code();
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Network or conversion failures show "Failure" followed by the
                            // throwable's message.
                            Toast.makeText(AddNewCustomerActivity.this, "Failure" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }


}
