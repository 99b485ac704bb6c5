/*
 * Builds the tappable region lists for the front and back body diagrams. Each list holds the head
 * group, three torso regions, then both arms and the legs, and front and back differ only in the
 * torso regions. The front's lowest torso region takes its id from the caller, so one method
 * serves both sexes.
 */
package com.uh.rdsp.view.body;

import com.uh.rdsp.view.Body;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 正面、背面人体图的部位划分, 男女只差生殖部位(男 111, 女 112).
 */
final class BodyParts {

    static final int MALE_GENITAL = 111;
    static final int FEMALE_GENITAL = 112;

    private BodyParts() {
    }

    private static Body.Part head() {
        // The group's numbers span both children: same first and third values, the head's top
        // value 0 and the neck's bottom value 0.15.
        return new Body.PartList(101, "头部", 0.35f, 0f, 0.65f, 0.15f, Arrays.asList(
                new Body.Part(101, "头", 0.35f, 0f, 0.65f, 0.1f),
                new Body.Part(102, "颈部", 0.35f, 0.1f, 0.65f, 0.15f)));
    }

    private static void limbs(List<Body.Part> parts) {
        // Both arms carry id 105, so a hit on either side gives the same id.
        parts.add(new Body.Part(105, "上肢", 0.05f, 0.16f, 0.28f, 0.5f));
        parts.add(new Body.Part(105, "上肢", 0.72f, 0.16f, 0.95f, 0.5f));
        parts.add(new Body.Part(106, "下肢", 0.3f, 0.59f, 0.7f, 1f));
    }

    static List<Body.Part> front(int genitalId) {
        List<Body.Part> parts = new ArrayList<>();
        parts.add(head());
        parts.add(new Body.Part(103, "胸部", 0.3f, 0.16f, 0.7f, 0.35f));
        parts.add(new Body.Part(104, "腹部", 0.3f, 0.36f, 0.7f, 0.5f));
        // Same four numbers as the back's 109 region, so the two views line up.
        parts.add(new Body.Part(genitalId, "生殖", 0.35f, 0.51f, 0.65f, 0.58f));
        limbs(parts);
        return parts;
    }

    static List<Body.Part> back() {
        List<Body.Part> parts = new ArrayList<>();
        parts.add(head());
        parts.add(new Body.Part(107, "背部", 0.3f, 0.16f, 0.7f, 0.35f));
        parts.add(new Body.Part(108, "腰部", 0.3f, 0.36f, 0.7f, 0.5f));
        parts.add(new Body.Part(109, "臀部", 0.3f, 0.51f, 0.7f, 0.58f));
        limbs(parts);
        return parts;
    }
}
