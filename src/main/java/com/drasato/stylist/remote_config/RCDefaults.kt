/*
 * Maps each RCKeys name to a fallback string value. The JSON values have the same shape that
 * SsWtConfig and SsConfig parse.
 */
package com.drasato.stylist.remote_config

class RCDefaults {
    companion object {
        /**
         * Every value is a string, including the counts, e.g. "2" for free generations. The
         * generation_request template holds the literal placeholders {file_id}, {category} and
         * {clothDescription} inside its JSON text. It also fixes the sampling settings: 20 steps,
         * guidance 4.5, seed -1, five ".jpg" images at dimension 1024.
         */
        val defaults = mapOf(
            RCKeys.ss_wt to "{\"wt_type\":1,\"wtss_type\":\"v2\",\"list\":[\"com.utilities.stylelab.1week3dtrial\"],\"focus\":\"com.utilities.stylelab.1week3dtrial\"}",
            RCKeys.ss_internal to "{\"ss_type\":\"v1\",\"list\":[\"com.utilities.stylelab.1week\",\"com.utilities.stylelab.1year\"],\"focus\":\"com.utilities.stylelab.1week\"}",
            RCKeys.free_generation_count to "2",
            RCKeys.free_regeneration_count to "1",
            RCKeys.experiment to "",
            RCKeys.generation_request to "{\"image_id\":\"{file_id}\",\"category\":\"{category}\",\"cloth_description\":\"{clothDescription}\",\"negative_prompt\":\"canvas frame, cartoon, 3d, ((disfigured)), ((bad art)), ((deformed)),((extra limbs)),((close up)),((b&w)), wierd colors, blurry, (((duplicate))), ((morbid)), ((mutilated)), [out of frame], extra fingers, mutated hands, ((poorly drawn hands)), ((poorly drawn face)), (((mutation))), (((deformed))), ((ugly)), blurry, ((bad anatomy)), (((bad proportions))), ((extra limbs)), cloned face, (((disfigured))), out of frame, ugly, extra limbs, (bad anatomy), gross proportions, (malformed limbs), ((missing arms)), ((missing legs)), (((extra arms))), (((extra legs))), mutated hands, (fused fingers), (too many fingers), (((long neck))), Photoshop, video game, ugly, tiling, poorly drawn hands, poorly drawn feet, poorly drawn face, out of frame, mutation, mutated, extra limbs, extra legs, extra arms, disfigured, deformed, cross-eye, body out of frame, blurry, bad art, bad anatomy, 3d render\",\"box_threshold\":0.5,\"text_threshold\":0.5,\"iou_threshold\":0.8,\"guidance_scale\":4.5,\"steps\":20,\"strength\":1,\"scheduler\":\"EulerDiscreteScheduler\",\"dim\":1024,\"seed\":-1,\"resize_infer\":true,\"vanish_mask\":true,\"out_format\":\".jpg\",\"num_images\":5,\"fast\":true}"
        )
    }
}
