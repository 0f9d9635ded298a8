/*
 * Syncs the user's profile, plan, workout clear logs and weight logs in one direction, chosen by
 * the wizard-mode flag. A device still in wizard mode pulls from the server; any other device
 * pushes to it. The steps share the persistence store, the NetApp client and the callback given to
 * Sync. In both directions they run in the order profile, program, progress, weight. The result
 * reaches the caller through onSuccess or onFail.
 */
package com.bririlin.dietplan.network;

import android.util.Log;

import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.persistence.Weight;
import com.bririlin.dietplan.persistence.WorkoutClear;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Copies profile, program, clear logs and weight logs between Persistence and the server. Each
 * step starts the next one from its callback, and every path ends in finish.
 */
public class DataSync{

    Persistence persistence;
    NetApp netApp;
    /**
     * Set by Sync and read by finish only when a chain ends, so a second Sync started before the
     * first ends makes both chains report to the newer callback.
     */
    NetCallback callback;

    public DataSync(Persistence _persistence, NetApp _netApp)
    {
        persistence = _persistence;
        netApp = _netApp;
    }

    /**
     * The direction is fixed at this call; the flag is only changed later, by programSyncToDevice.
     */
    public void Sync(NetCallback _callback)
    {
        callback = _callback;
        if(persistence.isWizardMode()) {
            Log.e("Sync", "ToDevice");
            userSyncToDevice();
        }
        else {
            Log.e("Sync", "ToServer");
            userSyncToServer();
        }
    }

    /**
     * Pushes the profile only when age and weight are positive; an unfilled profile ends as
     * success with nothing sent, so none of the later upload steps run either.
     */
    public void userSyncToServer()
    {
        if(persistence.getAge() > 0 && persistence.getWeight() > 0) {
            User user = new User();
            user.setAge(persistence.getAge());
            // The casts drop any fraction of the stored weight and height before they are sent.
            user.setWeight((int) persistence.getWeight());
            user.setHeight((int) persistence.getHeight());
            user.setHeightft(persistence.getHeightFT());
            user.setHeightin(persistence.getHeightIN());
            // Units and gender go as the strings that userSyncToDevice compares against when it
            // reads a profile back.
            user.setKg(persistence.isKg() ? "kg" : "lb");
            user.setCm(persistence.isCm() ? "cm" : "ftin");
            user.setGender(persistence.isMale() ? "male" : "female");

            netApp.updateUser(persistence.getUID(), user, new Callback<User>() {
                @Override
                public void success(User user, Response response) {
                    // The reply's name, email and social id overwrite local ones only when the
                    // name is non-empty, and the program upload runs even when the reply is null.
                    if(user != null) {
                        //if we have user data from social network
                        if(!user.getName().isEmpty())
                        {
                            persistence.setUserName(user.getName());
                            persistence.setUserEmail(user.getEmail());

                            if(!user.getSmid().isEmpty()) {
                                String Url = "http://graph.facebook.com/" + user.getSmid() + "/picture?type=large";
                                persistence.setUserPicture(Url);
                            }
                        }
                    }
                    programSyncToServer();
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("userSyncToServer", error.getMessage());
                    finish(false);
                }
            });
        }
        else
            finish(true);
    }

    /**
     * Uploads the plan only when a program type is set; with no program the chain ends as success
     * and no clear or weight logs are uploaded.
     */
    public void programSyncToServer()
    {
        if(persistence.getProgramType()>0) {
            Program program = new Program(persistence.getProgramType(), persistence.getProgramBmi(), persistence.getStartDay());
            netApp.setProgram(persistence.getUID(), program, new Callback<Program>() {
                @Override
                public void success(Program program, Response response) {
                    if(program!=null)
                        persistence.setProgramUID(program.getId());
                    progressSyncToServer();
                }

                @Override
                public void failure(RetrofitError error) {
                    finish(false);
                }
            });
        }
        else
            finish(true);
    }

    public void progressSyncToServer()
    {
        List<WorkoutClear> logs = persistence.getClearLogs();
        if(logs.size() > 0) {
            // Weights go up once, when the last progress upload has answered, failed or not.
            final int[] pending = {logs.size()};
            for (WorkoutClear item : logs) {
                // Each log goes as plan day 0 with a total of 100 and the clear value, cast to
                // int, as the cleared count, so progressSyncToDevice's clear*100/total gives it
                // back: 75*100/100 = 75.
                Progress progress = new Progress(0, item.getDate(), 100, (int)item.getClear(), persistence.getProgramUID());
                netApp.setProgress(persistence.getUID(), progress, new Callback<Progress>() {
                    @Override
                    public void success(Progress progress, Response response) {
                        if(--pending[0] == 0)
                            weightSyncToServer();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if(--pending[0] == 0)
                            weightSyncToServer();
                    }
                });
            }
        }
        else
            weightSyncToServer();
    }

    public void weightSyncToServer()
    {
        List<Weight> logs = persistence.getWeightLogs();
        if(logs.size() > 0) {
            // The result is given once, when the last upload has answered: a failure if any failed.
            final int[] pending = {logs.size()};
            final boolean[] failed = {false};
            for (Weight item : logs) {
                netApp.setWeight(persistence.getUID(),item,new Callback<Weight>() {
                    @Override
                    public void success(Weight weight, Response response) {
                        if(--pending[0] == 0)
                            finish(!failed[0]);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        failed[0] = true;
                        if(--pending[0] == 0)
                            finish(false);
                    }
                });
            }
        }
        else {
            // No weight logs means nothing to send, which counts as success.
            finish(true);
        }

    }

    /* data sync between a device and a server */
    public void userSyncToDevice() {
        // The reply's name, email and picture are saved even when the rest of the profile is then
        // rejected below.
        netApp.getUser(persistence.getUID(), new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                //if we have user data from social network
                if(user != null) {
                    if(!user.getName().isEmpty())
                    {
                        persistence.setUserName(user.getName());
                        persistence.setUserEmail(user.getEmail());

                        if(!user.getSmid().isEmpty()) {
                            String Url = "http://graph.facebook.com/" + user.getSmid() + "/picture?type=large";
                            persistence.setUserPicture(Url);
                        }
                    }
                }

                // The profile is only written when age, a height (cm, or feet for a feet/inches
                // user, whose cm height stays 0) and weight are positive. Otherwise the chain fails
                // here and no program, progress or weight is pulled.
                if(user != null && user.getAge()>0 && (user.getHeight()>0 || user.getHeightft()>0) && user.getWeight() > 0) {
                    persistence.setAge(user.getAge());
                    persistence.setHeight(user.getHeight());
                    persistence.setWeight(user.getWeight());
                    persistence.setHeightFT(user.getHeightft());
                    persistence.setHeightIN(user.getHeightin());
                    // Matching ignores case, so any value other than kg, cm or male, such as lb or
                    // ftin, stores false.
                    persistence.setKg(user.getKg().equalsIgnoreCase("kg"));
                    persistence.setCm(user.getCm().equalsIgnoreCase("cm"));
                    persistence.setMale(user.getGender().equalsIgnoreCase("male"));

                    programSyncToDevice();
                }
                else
                    finish(false);

            }

            @Override
            public void failure(RetrofitError error) {
                finish(false);
            }
        });
    }

    public void programSyncToDevice()
    {
        netApp.getProgram(persistence.getUID(), new Callback<Program>() {
            @Override
            public void success(Program program, Response response) {
                // A plan is accepted only with a positive type and BMI and a start date; otherwise
                // the chain fails and wizard mode stays on.
                if(program!=null && program.getProgram()>0 && program.getBmi()>0 && program.getStartdate()!=null) {
                    persistence.setProgramType(program.getProgram());
                    persistence.setProgramUID(program.getId());
                    persistence.setProgramBmi(program.getBmi());
                    persistence.setStartDay(program.getStartdate());
                    //wizard mode ends
                    persistence.setWizardMode(false);
                    // Wizard mode is already off here, so even if the progress or weight pull
                    // fails, the next Sync pushes instead of pulling.
                    progressSyncToDevice();
                }
                else
                    finish(false);
            }

            @Override
            public void failure(RetrofitError error) {
                finish(false);
            }
        });
    }

    public void progressSyncToDevice()
    {
        netApp.getProgress(persistence.getUID(), new Callback<List<Progress>>() {
            @Override
            public void success(List<Progress> progress, Response response) {
                // A null list is treated as empty and the weight pull still runs.
                if(progress != null) {
                    for(Progress pg:progress)
                    {
                        // Integer division, e.g. 3 of 4 workouts gives 300/4 = 75.
                        int percentage = pg.getClearworkout()*100/pg.getTotalworkout();
                        persistence.addClearLog(pg.getDate(),percentage);
                    }
                }
                weightSyncToDevice();
            }

            @Override
            public void failure(RetrofitError error) {
                finish(false);
            }
        });
    }

    public void weightSyncToDevice()
    {
        netApp.getWeight(persistence.getUID(), new Callback<List<Weight>>() {
            @Override
            public void success(List<Weight> weights, Response response) {
                if(weights != null) {
                    for(Weight w:weights)
                        persistence.addWeightLog(w.getDate(),w.getWeight());
                }
                //DataSync complete without errors
                finish(true);
            }

            @Override
            public void failure(RetrofitError error) {
                finish(false);
            }
        });
    }

    /**
     * With no callback set, the result is dropped.
     */
    private void finish(boolean success)
    {
        if(callback!=null)
        {
            if(success)
                callback.onSuccess();
            else
                callback.onFail();
        }
    }

}
